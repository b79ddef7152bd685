/*
 * Holds one logged event and builds its upload JSON. The three fixed fields are written first,
 * then each parameter as a top-level key. JSONObject.put replaces existing keys, so a parameter
 * named event_id, event_name or event_time overwrites the fixed value.
 */
package app.analytics

import org.json.JSONObject

internal data class EventInfo(val eventId: String, val eventName: String, val eventTime: String, val parameters: Map<String, Any>) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("event_id", eventId)
        json.put("event_name", eventName)
        json.put("event_time", eventTime)
        for ((key, value) in parameters) {
            if (value is EventList) {
                json.put(key, value.toJsonArray())
            } else {
                json.put(key, value)
            }
        }
        return json
    }

    override fun toString(): String {
        return "EventInfo(id=$eventId, name=$eventName, time=$eventTime, parameter=$parameters)"
    }
}
