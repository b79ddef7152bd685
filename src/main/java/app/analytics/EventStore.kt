/*
 * Keeps a SQLite-backed queue of pending events in the table "event" and owns one background
 * HandlerThread. Saves from AnalyticsLogger and deletes from EventUploader are posted to that
 * thread, so they run one at a time in post order. Reads return events in ascending string order
 * of event_time. The uploader deletes each sent batch by event_id. Parameters are stored as one
 * JSON string and parsed back into a map on read.
 */
package app.analytics

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Log
import app.info.AppSession
import org.json.JSONObject

internal object EventStore {
    /**
     * Created on first access of EventStore, which opens the database right away, so
     * AppSession.appContext must already be set by then.
     */
    private val dbHelper: EventDatabaseHelper = EventDatabaseHelper(AppSession.appContext)
    private val database: SQLiteDatabase = dbHelper.writableDatabase

    private val workerThread = HandlerThread("DataBaseThread", Process.THREAD_PRIORITY_DISPLAY)

    /**
     * The thread is started inside the initializer so its looper exists when the Handler is built.
     */
    val workerHandler = Handler(workerThread.apply { start() }.looper)

    fun queryEvents(limit: Int): List<EventInfo> {
        // A negative limit passes null, meaning no LIMIT clause; a limit of 50 becomes "50".
        val limitStr = if (limit < 0) null else limit.toString()
        var cursor: Cursor? = null
        val result = ArrayList<EventInfo>()
        try {
            cursor = database.query("event", null, null, null, null, null, "event_time", limitStr)
            while (cursor!!.moveToNext()) {
                val eventId = cursor.getString(cursor.getColumnIndex("event_id"))
                val eventName = cursor.getString(cursor.getColumnIndex("event_name"))
                val eventTime = cursor.getString(cursor.getColumnIndex("event_time"))
                val parameter = cursor.getString(cursor.getColumnIndex("event_parameter"))
                val parameterJson = JSONObject(parameter)

                val parameters = LinkedHashMap<String, Any>()
                val keys = parameterJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Values come back as org.json types, so a parameter saved from an EventList
                    // returns as a JSONArray, not an EventList.
                    val value = parameterJson.opt(key) ?: ""
                    parameters[key] = value
                }

                result.add(EventInfo(eventId, eventName, eventTime, parameters))
            }
        } catch (e: Exception) {
            Log.d("Spark", e.message ?: "loadEventInfo Failed")
        } finally {
            cursor?.close()
        }
        return result
    }

    fun saveEvent(eventInfo: EventInfo) {
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", "saveLog: ${eventInfo.toJson()}")
        }
        val contentValues = ContentValues()
        contentValues.put("event_id", eventInfo.eventId)
        contentValues.put("event_name", eventInfo.eventName)
        contentValues.put("event_time", eventInfo.eventTime)

        // Parameters are serialized with the same rule as EventInfo.toJson, but without the fixed
        // fields, which have their own columns.
        val parameter = JSONObject()
        for ((key, value) in eventInfo.parameters) {
            if (value is EventList) {
                parameter.put(key, value.toJsonArray())
            } else {
                parameter.put(key, value)
            }
        }
        contentValues.put("event_parameter", parameter.toString())

        database.insert("event", null, contentValues)
    }

    fun deleteEvents(events: List<EventInfo>) {
        if (events.isEmpty()) {
            return
        }
        // If the statement cannot be compiled nothing is deleted, so the same events are read and
        // sent again on the next upload.
        val deleteStatement = try {
            database.compileStatement("delete from event where event_id = ?")
        } catch (e: Exception) {
            return
        }
        try {
            // One compiled statement is rebound for each id inside a single transaction.
            database.beginTransaction()
            for (event in events) {
                deleteStatement.bindString(1, event.eventId)
                deleteStatement.executeUpdateDelete()
            }
        } catch (e: Exception) {
        } finally {
            // The transaction is marked successful in finally, so rows deleted before an exception
            // are still committed.
            database.setTransactionSuccessful()
            database.endTransaction()
            deleteStatement.close()
        }
    }

    fun hasUnuploadedEvents(): Boolean {
        var cursor: Cursor? = null
        try {
            // Reads at most one row: true if any event is stored, and false when the table is
            // empty or the query fails.
            cursor = database.query("event", null, null, null, null, null, "event_time", "1")
            return cursor!!.moveToNext()
        } catch (e: Exception) {
            Log.d("Spark", e.message ?: "checkEventInfoUnUpload Failed")
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return false
    }
}
