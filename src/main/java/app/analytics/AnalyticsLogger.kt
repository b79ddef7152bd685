/*
 * Records analytics events. Each call made while logging is enabled is handed to the EventStore
 * worker thread. There the event gets a random id and the current time, is saved to the database,
 * and EventUploader is asked to start an upload.
 */
package app.analytics

import android.util.Log
import app.info.SparkleHelper
import java.util.UUID

object AnalyticsLogger {

    /**
     * Cached user segment, where -1 means it has not been loaded yet. EventUploadRequest.toJson
     * fills it from preferences or picks a new value.
     */
    internal var userSegment = -1

    @JvmField
    var enabled = false

    @JvmField
    var debugMode = false

    @JvmStatic
    fun logEvent(name: String) {
        AnalyticsLogger.logEvent(name, null)
    }

    /** The map form the app's screens call; values go into the event's parameters as they are. */
    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>) {
        val builder = ParamsBuilder()
        // Entries whose value is null are left out, so such a key never reaches the stored event.
        for ((key, value) in params) {
            if (value != null) builder.params[key] = value
        }
        logEvent(name, builder)
    }

    @JvmStatic
    fun logEvent(name: String, params: ParamsBuilder?) {
        // Events logged while disabled are dropped, not queued for later.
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
            // The id is made on the worker thread and stored with the row; deleteEvents later
            // removes exactly this row by it once its batch is uploaded.
            val id = UUID.randomUUID().toString()
            val time = SparkleHelper.formatNow()
            val eventInfo = EventInfo(id, name, time, p)
            EventStore.saveEvent(eventInfo)
            EventUploader.onForeground()
        }
    }
}
