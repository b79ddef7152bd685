/*
 * Builds the upload body for one batch of events. Device and user fields come first, then the
 * shared extra parameters, then an "events" array in the order the batch was given. The user
 * segment is read or created lazily here on the first request of the process.
 */
package app.analytics

import app.info.AppSession
import app.info.SparkleHelper
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.random.Random

internal class EventUploadRequest(private val events: List<EventInfo>) {

    companion object CommonParams {
        /**
         * Shared by all requests, and entries stay once added. Later additions replace earlier
         * values for the same key. Extras are written after the fixed fields, so an extra named
         * like one of them overwrites it.
         */
        val extraParams = mutableMapOf<String, Any>()

        val country: String
            get() = Locale.getDefault().country

        fun addExtraParams(params: Map<String, Any>) {
            extraParams.putAll(params)
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("user_id", AppSession.getUserId())
        json.put("country", country)
        // Loaded once per process from preferences. If none is stored, a random 0..9999 is picked
        // and saved, so the value stays the same across launches. For example, a first run picking
        // 4821 makes every later request send 4821. The range never yields -1, so the lookup does
        // not repeat.
        if (AnalyticsLogger.userSegment == -1) {
            val prefs = SparkleHelper.getPrefs(AppSession.appContext)
            AnalyticsLogger.userSegment = prefs.getInt("key_user_segment", -1)
            if (AnalyticsLogger.userSegment == -1) {
                AnalyticsLogger.userSegment = Random.nextInt(10000)
                prefs.edit().putInt("key_user_segment", AnalyticsLogger.userSegment).apply()
            }
        }
        json.put("user_segment", AnalyticsLogger.userSegment)
        json.put("user_token", AppSession.getUserToken())
        json.put("version_name", AppSession.getAppVersion())
        json.put("phone_type", AppSession.getDeviceModel())
        json.put("system_version", AppSession.getOsVersion())

        json.put("first_launch_version", AppSession.getFirstLaunchVersion())
        json.put("first_launch_time", AppSession.getFirstLaunchTime())

        val extraParams = CommonParams.extraParams
        for ((key, value) in extraParams) {
            json.put(key, value)
        }

        val array = JSONArray()
        // Events are indexed in list order, which is the ascending event_time order from
        // queryEvents.
        events.forEachIndexed { index, eventInfo ->
            array.put(index, eventInfo.toJson())
        }
        json.put("events", array)
        return json
    }
}
