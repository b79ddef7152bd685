/*
 * Passes the event name app_enter_background to AnalyticsLogger.INSTANCE.logEvent each time a
 * broadcast delivered to this receiver arrives.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BackgroundReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AnalyticsLogger.INSTANCE.logEvent("app_enter_background");
    }
}
