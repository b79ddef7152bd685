/*
 * Sends one analytics event, an id plus a string map, to up to four sinks: Flurry, the in-app
 * logger used by logSparkleEvent, AppsFlyer and the Optimizer. logEvent picks the sinks with its
 * boolean flags. Flurry events go straight to FlurryAgent once FlurryCacheManager.flurryReady is
 * true. Before that, each event is appended to the shared FlurryCacheStore, and the whole cache is
 * written as JSON under the MMKV key "cachedEvents", which FlurryCacheManager.pushCachedEvents
 * later drains. AppHolder.appContext must be set before any AppsFlyer event is sent.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.elmerio.common.logreport.flurry.FlurryAnalyticsCache;
import com.elmerio.common.logreport.flurry.FlurryEventCacheData;
import com.tencent.mmkv.MMKV;

import analytics.flurry.FlurryCacheManager;
import analytics.flurry.FlurryCacheStore;

import app.analytics.EventStore;
import app.analytics.ParamsBuilder;
import app.analytics.AnalyticsLogger;
import app.base.AppHolder;
import app.optimizer.Optimizer;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsReporter {

    private static final String TAG = "LogReport";

    public static final AnalyticsReporter INSTANCE;

    /**
     * The value may be null; logEvent always passes null here, so only the event name carries
     * information on that path.
     */
    public final void logValueEvent(String eventName, Double value) {
        Log.d(TAG, "logAppEvent: event : " + eventName + "  value:" + value);
        Optimizer.INSTANCE.pushAppEvent(eventName, value);
    }

    public final void logAppsFlyerEvent(String eventID, Map<String, String> map) {
        Log.d(TAG, "AppsFlyer Event: " + eventID + "  Params: " + map);
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        Context context = AppHolder.appContext;
        // An unset context makes the Kotlin intrinsic throw an uninitialized-property exception
        // naming "context", so nothing reaches AppsFlyer.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        appsFlyer.trackEvent(context, eventID, (Map)map);
    }

    /**
     * The sinks run in a fixed order (Flurry, logSparkleEvent, AppsFlyer, Optimizer), and each
     * gets the same map. For example, flags (true, false, true, false) log to Flurry and then to
     * AppsFlyer.
     */
    public final void logEvent(String eventID, Map<String, String> map,
        boolean flurry, boolean sparkle, boolean appsFlyer, boolean value) {

        if (flurry) {
            logFlurryEvent(eventID, map);
        }

        if (sparkle) {
            logSparkleEvent(eventID, map);
        }

        if (appsFlyer) {
            logAppsFlyerEvent(eventID, map);
        }

        if (value) {
            logValueEvent(eventID, (Double)null);
        }

    }

    public final void logFlurryEvent(String eventID, Map<String, String> map) {
        // The flag is read on every call, so events switch from caching to direct logging as soon
        // as it turns true.
        if (FlurryCacheManager.flurryReady) {
            FlurryAgent.logEvent(eventID, map);
        } else {
            // Flurry is not ready yet: keep the event in the persisted cache
            Log.d("FlurryAnalytics", "logEvent: push cache Flurry Event: " + eventID + "  Params: " + map);
            FlurryCacheStore store = FlurryCacheManager.cache;
            if (store != null) {
                FlurryEventCacheData eventData = new FlurryEventCacheData(eventID, map);
                // The whole cache is serialized again after each append, so the stored JSON always
                // holds the full list. If the store is null, the event is dropped.
                store.getCache().getEventList().add(eventData);
                FlurryAnalyticsCache cacheData = store.getCache();
                String json = store.gson.toJson(cacheData);
                // If the JSON is empty or MMKV is missing, the event stays only in memory and is
                // lost if the process ends.
                if (!TextUtils.isEmpty(json)) {
                    MMKV mmkv = store.mmkv;
                    if (mmkv != null) {
                        mmkv.putString("cachedEvents", json);
                    }
                }
            }
        }
    }

    public final void logSparkleEvent(String eventID, Map<String, String> map) {
        Log.d(TAG, "Sparkle Event : " + eventID + "  Params: " + map);
        ParamsBuilder params = new ParamsBuilder();

        // The map must be non-null, because entrySet would throw otherwise. Each pair is copied as
        // a string parameter.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.putString(entry.getKey(), entry.getValue());
        }

        // While AnalyticsLogger.enabled is false, the event only reaches Logcat.
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: " + eventID + ", parameters: " + params);
            }
            AnalyticsLogger.logEvent(eventID, params);
        }

    }

    static {
        INSTANCE = new AnalyticsReporter();
    }
}
