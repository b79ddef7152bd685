/*
 * Brings up the marketing messaging layer once. init decides whether FCM is auto-integrated and
 * tells the FCM listeners, then pushes any existing FCM token. It turns the FCM services on or off
 * in the background, then reports the ADM integration type and the notification status. The flags
 * are static and shared by every instance, so a second init is ignored until destroy clears
 * initialized.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.AsyncTask;

import com.flurry.sdk.cy;
import com.flurry.sdk.dc;
import com.flurry.sdk.dw;
import com.flurry.sdk.dy;

public abstract class MarketingCore implements dc {

    public static final String TAG = "com.flurry.sdk.marketing.j";

    public static boolean initialized = false;
    public static boolean fcmEnabled = false;
    public static boolean admEnabled = false;

    public static boolean isFcmEnabled() {
        return fcmEnabled;
    }

    @Override
    public synchronized void init(final Context context) {
        if (context == null) {
            cy.b(TAG, "context can not be null");
            return;
        }
        if (initialized) {
            cy.a(5, TAG, "Ignore redundant Flurry initialization");
            return;
        }

        dw.a("marketingCore", "12.0.3");
        cy.a(4, TAG, "Init FCM");
        fcmEnabled = MessagingManager.getInstance().isFcmAutoIntegration(context);
        MessagingManager.getInstance().notifyFcmIntegration(fcmEnabled);
        // The current token is pushed only under auto-integration. getFcmToken returns null when
        // Firebase isn't ready, and then nothing is sent.
        if (fcmEnabled) {
            String token = TokenManager.getFcmToken();
            if (token != null) {
                MessagingManager.getInstance().updateToken(token);
            }
        }
        // The component switch goes through PackageManager and runs on a background task, using
        // the application context.
        AsyncTask.execute(new dy() {
            @Override
            public void a() {
                MarketingUtils.setFcmServicesEnabled(context.getApplicationContext(), isFcmEnabled());
            }
        });

        cy.a(4, TAG, "Init ADM");
        MessagingManager.getInstance().notifyAdmIntegration(admEnabled);
        MessagingManager.getInstance().notifyNotificationStatus(MarketingUtils.areNotificationsEnabled(context));

        // Set only after every step has been issued. The early return on a null context leaves
        // this false, so a later call can still run.
        initialized = true;
    }

    @Override
    public synchronized void destroy() {
        initialized = false;
    }
}
