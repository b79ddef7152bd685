/*
 * Forwards FCM tokens and the app's notification setting into the SDK core's marketing
 * cross-module, but only when the core is ready. Each path updates one field of that module and
 * then resends the token and the setting together. Every update therefore carries the latest value
 * of the other field.
 */
package com.flurry.sdk.marketing;

import com.flurry.sdk.au;
import com.flurry.sdk.av;
import com.flurry.sdk.b;
import com.flurry.sdk.cy;
import com.flurry.sdk.n_2;

public final class NotificationBridge {
    public static String TAG = "StreamingSupportWrapper";

    public static void onTokenReceived(TokenManager.TokenType tokenType, String token) {
        // Only FCM tokens are forwarded; ADM tokens reach the default branch and are dropped.
        switch (tokenType) {
            case FCM:
                if(isSdkReady()) {
                    av marketingCrossModule = n_2.a().j;
                    n_2.a().p.a("FCM Token Received");
                    marketingCrossModule.b = token;
                    marketingCrossModule.a(new au(marketingCrossModule.b, marketingCrossModule.h));
                }
                break;
            default:
                break;
        }
    }

    public static void onNotificationSettingChanged(boolean isEnabled) {
        cy.a(3, TAG, "Notification enabled: " + isEnabled);
        if(isSdkReady()) {
            av marketingCrossModule = n_2.a().j;
            n_2.a().p.a("App Notification Setting Received: " + isEnabled);
            marketingCrossModule.h = isEnabled;
            marketingCrossModule.a(new au(marketingCrossModule.b, marketingCrossModule.h));
        }
    }

    /**
     * When b.a() is null, both token and setting updates are discarded rather than kept for later.
     */
    public static boolean isSdkReady() {
        return b.a() != null;
    }
}
