package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.Handler;

import com.flurry.sdk.cy;
import com.flurry.sdk.dy;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches push tokens, integration settings and incoming messages to the FCM and ADM cores.
 */
public final class MessagingManager {

    public static final String TAG = "com.flurry.sdk.marketing.l";

    public static MessagingManager instance;

    /**
     * When null, tasks from MarketingUtils.postTask go to the main looper instead.
     */
    public Handler handler;

    public static synchronized MessagingManager getInstance() {
        if (instance == null) {
            instance = new MessagingManager();
        }
        return instance;
    }

    /**
     * Ask FCM singleton to update its token and notify its listeners
     * @param token New token
     */
    public static void updateToken(String token) {
        final FcmCore core = FcmCore.getInstance();
        // The token is stored synchronously, so any read after this call sees it even before the
        // listener task runs.
        core.setToken(token);
        MarketingUtils.postTask(new dy() {
            @Override
            public void a() {
                cy.a(4, MessagingBase.getTag(), "Notify that token is refreshed");
                for (Map.Entry<String, Element<RemoteMessage>> mapping : MessagingBase.getListeners(core).entrySet()) {
                    mapping.getValue().onTokenRefreshed();
                }
            }
        });
    }

    /**
     * Calls {@link FcmCore#notifyEnabledChanged(boolean)}
     * @param auto Automatic integration type
     * @see #isFcmAutoIntegration
     */
    public static void notifyFcmIntegration(boolean auto) {
        cy.a(4, TAG, "Notify app FCM integration type: " + (auto ? "auto" : "manual"));
        FcmCore.getInstance().notifyEnabledChanged(auto);
    }

    /**
     * Reads the FCM integration type from flurryNotificationConfig.json in assets. If the file is missing,
     * the setting made in code is used; if neither is provided or the file is illegal, auto integration is assumed.
     * @param context Contains assets
     * @return True if app defines FCM auto integration or any of the above.
     */
    public static boolean isFcmAutoIntegration(Context context) {
        // Precedence is the asset file, then the value set in code, then true. A malformed file,
        // or one that lacks any of the three nested keys below, throws and also yields true.
        try {
            JSONObject config = JsonUtils.readJsonAsset("flurryNotificationConfig.json", context);
            if (config == null) {
                Boolean codeSetting = TokenManager.getAutoIntegrationType();
                if (codeSetting == null) {
                    cy.a(6, TAG, "Illegal argument: marketingAutoIntegrationType setting is not found");
                    return true;
                }
                return codeSetting;
            }

            // For example, {"FlurryNotificationSettings":{"FCM":{"autoIntegration":false}}}
            // selects manual integration.
            return config.getJSONObject("FlurryNotificationSettings").getJSONObject("FCM").getBoolean("autoIntegration");

        } catch (JSONException e) {
            cy.e(TAG, "flurryNotificationConfig.json is illegal, enable FCM auto integration by default");
        }

        return true;
    }

    /**
     * Calls {@link AdmCore#notifyEnabledChanged(boolean)}
     * @param auto Automatic integration type
     */
    public static void notifyAdmIntegration(boolean auto) {
        cy.a(4, TAG, "Notify app ADM integration type: " + (auto ? "auto" : "manual"));
        AdmCore.getInstance().notifyEnabledChanged(auto);
    }

    /**
     * Call {@link FcmCore#notifyIntegrationChanged(boolean)}
     * @param enabled Enabled/disabled is for notification status
     * @see #isFcmAutoIntegration
     */
    public static void notifyNotificationStatus(boolean enabled) {
        cy.a(4, TAG, "Notify app notification status: " + (enabled ? "allowed" : "not allowed"));
        // Both channels get the same status. Each one's posted task also hands the status to the
        // SDK core, so the core receives it twice.
        FcmCore.getInstance().notifyIntegrationChanged(enabled);
        AdmCore.getInstance().notifyIntegrationChanged(enabled);
    }

    /**
     * Notifies listeners of the received FCM message, passes it to every matching filter
     * and reports it as unhandled if no filter matched.
     */
    public final synchronized void handleMessage(final RemoteMessage message) {

        final FcmCore fcmCore = FcmCore.getInstance();

        // Queued before any match task, so on the same looper listeners get onMessageReceived
        // before onMessageMatched or the unhandled call.
        MarketingUtils.postTask(new dy() {
            @Override
            public void a() {
                cy.a(4, MessagingBase.getTag(), "Notify that message is received");
                for (Map.Entry<String, Element<RemoteMessage>> mapping : MessagingBase.getListeners(fcmCore).entrySet()) {
                    mapping.getValue().onMessageReceived(message);
                }
            }
        });

        boolean isMessageMatched = false;
        // A null parse skips filtering entirely, so the message is reported as unhandled.
        JSONObject json = fcmCore.parseMessage(message);
        if (json != null) {
            for (Map.Entry<String, MessageFilter<RemoteMessage>> mapping : fcmCore.filters.entrySet()) {
                final MessageFilter<RemoteMessage> filter = mapping.getValue();
                // Every matching filter receives the message; matching does not stop at the first
                // hit.
                if (fcmCore.matchesFilter(json, filter, 0)) {
                    cy.a(4, MessagingBase.TAG, "Notification filter matched");
                    // The filter is captured now, so removing it after matching does not cancel
                    // the queued call.
                    MarketingUtils.postTask(new dy() {
                        @Override
                        public void a() {
                            filter.listener.onMessageMatched(message);
                        }
                    });
                    isMessageMatched = true;
                }
            }
        }
        // Reported only when no filter matched, which includes the case where no filters are
        // registered.
        if (!isMessageMatched) {
            MarketingUtils.postTask(new dy() {
                @Override
                public void a() {
                    cy.a(4, MessagingBase.getTag(), "Notify that unhandled message is received");
                    for (Map.Entry<String, Element<RemoteMessage>> mapping : MessagingBase.getListeners(fcmCore).entrySet()) {
                        mapping.getValue().onUnhandledMessageReceived(message);
                    }
                }
            });
        }
    }
}
