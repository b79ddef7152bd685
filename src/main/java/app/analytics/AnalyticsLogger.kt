package app.analytics

import android.util.Log
import app.info.SparkleHelper
import java.util.UUID

object AnalyticsLogger {

    internal var userSegment = -1

    var enabled = false

    var debugMode = false

    fun logEvent(name: String) {
        AnalyticsLogger.logEvent(name, null)
    }

    fun logEvent(name: String, params: ParamsBuilder?) {
        if (!enabled) {
            return
        }
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", "logEvent: $name, parameters: $params")
        }
        EventStore.workerHandler.post(LogEventTask(name, params))
    }

    private class LogEventTask(private val name: String, private val params: ParamsBuilder?) : Runnable {
        override fun run() {
            val p: Map<String, Any> = params?.params ?: emptyMap()
            val id = UUID.randomUUID().toString()
            val time = SparkleHelper.formatNow()
            val eventInfo = EventInfo(id, name, time, p)
            EventStore.saveEvent(eventInfo)
            EventUploader.onForeground()
        }
    }
}
