package com.flurry.sdk.marketing;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.flurry.android.marketing.messaging.FCM.FlurryInstanceIDListenerService;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.cy;
import com.flurry.sdk.dy;

/** Helper functions for implementation of marketing, these functions are specific for marketing module */
public final class MarketingUtils {

    public static final String TAG = "com.flurry.sdk.marketing.m";

    /**
     * Enables or disables the Flurry FCM services declared in the app's manifest.
     * @param enabled If true then enables
     */
    public static void setFcmServicesEnabled(Context context, boolean enabled) {
        cy.a(4, TAG, "Enabled FCM service: " + enabled);
        // Both Flurry FCM services always share one state. DONT_KILL_APP keeps the app process
        // alive while the state changes.
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, FlurryInstanceIDListenerService.class), state,
                PackageManager.DONT_KILL_APP);

        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, FlurryMessageListenerService.class), state,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Safely passes named runnable to a handler. In case if handler was not initialized yet posts to a main thread.
     * @param r Runnable task to post
     */
    public static void postTask(dy r) {
        // The handler is read on every call, so setting it later redirects only tasks posted after
        // that.
        Handler h = MessagingManager.getInstance().handler;
        if (h != null) {
            h.post(r);
        }
        else {
            // A new main-looper handler is made per call. Tasks still run on the main thread in
            // the order they were posted.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Returns whether notifications are enabled
     * @param context The context
     * @return true if notifications are enabled, false otherwise
     */
    @TargetApi(24)
    public static boolean areNotificationsEnabled(Context context) {
        // The system check exists only from API 24, so older devices report notifications as
        // allowed. A missing service is also treated as allowed.
        if (Build.VERSION.SDK_INT < 24) return true;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager == null || notificationManager.areNotificationsEnabled();
    }
}
