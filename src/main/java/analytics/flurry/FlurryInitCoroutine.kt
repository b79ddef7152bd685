/*
 * Starts the Flurry agent with uncaught-exception capture, logging off and background sessions
 * excluded from metrics, then marks the cache manager ready and has it push stored events.
 */
package analytics.flurry

import android.content.Context
import android.util.Log
import com.flurry.android.FlurryAgent

fun initFlurryCoroutine(context: Context, apiKey: String) {
    FlurryAgent.Builder()
        .withCaptureUncaughtExceptions(true)
        .withLogEnabled(false)
        .withLogLevel(Log.VERBOSE)
        .withIncludeBackgroundSessionsInMetrics(false)
        .build(context, apiKey)
    FlurryCacheManager.flurryReady = true
    Log.d("FlurryAnalytics", "init: init success ........")
    FlurryCacheManager.instance.pushCachedEvents()
}
