/*
 * Singleton wrapper that passes an event key and string parameters to AnalyticsReporter, using the
 * same fixed flags as the other listeners here.
 */
package app.enhance.result.listeners;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsReporter;

public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    /**
     * Default-argument entry point: when bit 2 of i is set, map is ignored and an empty map is
     * sent. For example, i = 2 sends no parameters and i = 0 sends map.
     */
    public static void track(EventTracker eventTracker, String key, Map map, int i) {
        eventTracker.track(key, (i & 2) != 0 ? MapsKt.emptyMap() : map);
    }

    public final void track(String key, Map<String, String> params) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(params, "params");
        AnalyticsReporter.INSTANCE.logEvent(key, params, true, false, false, false);
    }
}
