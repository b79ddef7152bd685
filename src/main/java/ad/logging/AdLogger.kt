/*
 * Fans analytics events out to several reporting channels and builds ad timing and ad chance
 * events on top of that. The flags on logEvent pick Flurry (sent directly or cached),
 * AnalyticsReporter, AppsFlyer and the logAppEvent path. startTimer and logDuration share
 * startTimes to log a bucketed elapsed time, and logAdChance names its event from the AdMappings
 * config.
 */
package ad.logging

import analytics.AnalyticsReporter
import analytics.flurry.FlurryCacheManager
import android.text.TextUtils
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.flurry.android.FlurryAgent
import com.elmerio.common.logreport.flurry.FlurryEventCacheData
import java.util.Locale
import app.base.AppHolder
import app.optimizer.Optimizer
import mobi.elmerio.ads.core.controller.AdManager
import sparkle.config.ConfigLoader

object AdLogger {
    fun getAdMapping(key: String): String? {
        ConfigLoader.waitForConfig()
        return ConfigLoader.config.getObject("AdMappings").getString(key)
    }

    @JvmOverloads
    fun logEvent(name: String, params: Map<String, String> = emptyMap(), defaultAnalytics: Boolean = true, flurry: Boolean = true, appsFlyer: Boolean = true, firebase: Boolean = true) {
        if (defaultAnalytics) {
            // Until Flurry is ready, the event joins the cache and the whole cache is
            // re-serialized under cachedEvents; with a null cache the event is dropped from this
            // channel.
            if (FlurryCacheManager.flurryReady) {
                FlurryAgent.logEvent(name, params)
            } else {
                // Flurry is not ready yet, keep the event in the persisted cache
                Log.d("FlurryAnalytics", "logEvent: push cache Flurry Event: $name  Params: $params")
                FlurryCacheManager.cache?.let { cacheManager ->
                    cacheManager.cache.eventList.add(FlurryEventCacheData(name, params))
                    val json = cacheManager.gson.toJson(cacheManager.cache)
                    if (!TextUtils.isEmpty(json)) {
                        cacheManager.mmkv?.putString("cachedEvents", json)
                    }
                }
            }
        }
        // The flurry flag drives AnalyticsReporter, not FlurryAgent, which defaultAnalytics
        // controls.
        if (flurry) AnalyticsReporter.INSTANCE.logSparkleEvent(name, params)
        if (appsFlyer) {
            val eventName = name.lowercase(Locale.ROOT)
            Log.d("LogReport", "AppsFlyer Event: $eventName  Params: $params")
            AppsFlyerLib.getInstance().trackEvent(AppHolder.appContext, eventName, params)
        }
        if (firebase) logAppEvent(name)
    }

    /**
     * Locale.ROOT keeps the lower-casing independent of the device locale.
     */
    fun logAppEvent(name: String) {
        val eventName = name.lowercase(Locale.ROOT)
        Log.d("LogReport", "logAppEvent: event : $eventName  value:null")
        Optimizer.pushAppEvent(eventName, null)
    }

    private val startTimes = mutableMapOf<String, Long>()

    /**
     * A second call for a tag that is still running is ignored, so timing starts at the earliest
     * call.
     */
    fun startTimer(tag: String) {
        if (startTimes.containsKey(tag)) {
            return
        }
        startTimes[tag] = System.currentTimeMillis()
    }

    private val durationBuckets = mapOf(
        1 * 60 * 60 * 1000L to ("WithinAnHour" to "MoreThanAnHour"),
        1 * 1000L to ("0-1000" to "Over1000"),
    )

    /**
     * With no timer for tag nothing is logged. Example: the default bucket of 3,600,000 ms with
     * 2,000 ms elapsed gives WithinAnHour, bucketMs 1000 gives Over1000, and any other bucketMs
     * gives an empty Duration.
     */
    fun logDuration(tag: String, event: String = "", defaultParams: Map<String, String> = emptyMap(), bucketMs: Long = 1 * 60 * 60 * 1000L) {
        val startTime = startTimes[tag] ?: return
        val eventName = event.ifEmpty { "Ads_Buffer_Time" }
        val timeDiff = System.currentTimeMillis() - startTime
        val params = mutableMapOf(
            "Duration" to (durationBuckets[bucketMs]?.let {
                if (timeDiff < bucketMs) it.first else it.second
            } ?: "")
        ).apply {
            // Added after Duration, so a Duration key here replaces the computed label.
            putAll(defaultParams)
        }

        // Only an explicit event name reaches logAppEvent; the default Ads_Buffer_Time never does.
        logEvent(eventName, params, true, true, true, event.isNotEmpty())
        startTimes.remove(tag)
    }

    fun logAdChance(chanceName: String, params: Map<String, String> = emptyMap()) {
        // Nothing is logged for an empty chance name or while AdManager.enable is false.
        if (chanceName.isEmpty() || !AdManager.enable) return
        val mapping = AdLogger.getAdMapping(chanceName) ?: return
        var name = "Ad_Chance_$mapping"
        val eventParams = mutableMapOf("Chance_Name" to chanceName).apply {
            putAll(params)
        }

        logEvent(name, eventParams, firebase = false)
        // The mapping read above picks the app event name. An unmapped chance name logs
        // nothing.
        name = when(mapping.lowercase(Locale.ROOT)) {
            "normalinterstitial" -> "Ad_Chance_inter"
            "native" -> "Ad_Chance_natives"
            else -> name
        }
        logAppEvent(name)
    }
}
