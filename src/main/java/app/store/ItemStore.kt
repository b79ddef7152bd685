/*
 * Persists PlacementEntry objects in the "tm" table of the TrackingDbHelper database, keyed by
 * "ti", which holds each entry's safeKey. Saves are upserts in which a findItem lookup chooses
 * between an insert and update3. Rows are mapped back through EntryMapper. Reads swallow
 * RuntimeException and return null or the rows gathered so far, with the cursor closed in finally.
 */
package app.store

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringWriter

class ItemStore : TopicCacheStore() {
    /**
     * Always returns true because the per-entry insert and update results are not checked. A
     * findItem that fails for any reason counts as an absent key and leads to an insert.
     */
    override fun saveAll(list: List<PlacementEntry>): Boolean {
        for (p in list) {
            if (findItem(p.safeKey) == null) {
                val cv = ContentValues()
                cv.put("ti", p.safeKey)
                cv.put("ct", LifecycleTypeMapper.INSTANCE.toCode(p.type))
                cv.put("tn", p.label)
                // The priority table is stored as JSON text, or as an empty string when it is null
                // or cannot be written.
                cv.put("tps", encodeKind(p.priorityTable))
                cv.put("isml", if (p.enabled) 1 else 0)
                TrackingDbHelper.getInstance(context).writableDatabase.insert(
                    "tm",
                    null,
                    cv
                )
            } else {
                update3(p)
            }
        }
        return true
    }

    /**
     * Rewrites every column of the row whose ti matches and returns true only when a row changed,
     * so an unknown key gives false.
     */
    fun update3(p: PlacementEntry): Boolean {
        val cv = ContentValues()
        cv.put("ti", p.safeKey)
        cv.put("ct", LifecycleTypeMapper.INSTANCE.toCode(p.type))
        cv.put("tn", p.label)
        cv.put("tps", encodeKind(p.priorityTable))
        cv.put("isml", if (p.enabled) 1 else 0)

        val sc = "${"ti"} = ?"
        return TrackingDbHelper.getInstance(context).writableDatabase.update(
            "tm",
            cv,
            sc,
            arrayOf(p.safeKey)
        ) > 0
    }

    /**
     * Moves to the first matching row and maps it. Any RuntimeException from the query or the
     * mapping makes the result null.
     */
    override fun findItem(key: String): PlacementEntry? {
        val co = "${"ti"} = ?"

        var dc: Cursor? = null
        return try {
            dc = TrackingDbHelper.getInstance(context).readableDatabase.query(
                "tm",
                null,
                co, arrayOf(key), null, null, null
            )

            dc.moveToNext()
            EntryMapper.instance.fromCursorRecord(dc)
        } catch (e: RuntimeException) {
            null
        } finally {
            dc?.also { it.close() }
        }
    }

    /**
     * Builds one placeholder per key, so three keys give "ti IN (?, ?, ?)" bound to those keys.
     * Returns true only if at least one row was removed.
     */
    override fun deleteAll(list: List<String>): Boolean {
        val placeholders = list.map { "?" }
        val selection = "${"ti"} IN (${placeholders.joinToString()})"
        return TrackingDbHelper.getInstance(context).writableDatabase.delete(
            "tm",
            selection,
            list.toTypedArray()
        ) > 0
    }

    override fun updateAll(list: List<PlacementEntry>): Boolean {
        for (p in list) {
            update3(p)
        }
        return true
    }

    private fun encodeKind(t: PriorityTable?): String {
        return if (t == null) ""
        else try {
            // Serialises through ConfigCodec into a StringWriter, using Gson's JsonWriter.
            val codec = ConfigCodec()
            val sw = StringWriter()
            val writer = JsonWriter(sw)
            codec.write(writer, t)
            return sw.toString()
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * Rows that EntryMapper maps to null are skipped. A RuntimeException stops the scan, and the
     * rows collected before it are returned.
     */
    override fun getAll(): List<PlacementEntry> {
        val returnList: MutableList<PlacementEntry> = ArrayList()
        var dc: Cursor? = null
        return try {
            dc = TrackingDbHelper.getInstance(context).readableDatabase.query(
                "tm",
                null,
                null, null, null, null, null
            )
            while (dc.moveToNext()) {
                val entry = EntryMapper.instance.fromCursorRecord(dc)
                entry?.also {
                    returnList.add(it)
                }
            }
            returnList
        } catch (e: RuntimeException) {
            returnList
        } finally {
            dc?.also { it.close() }
        }
    }

    /**
     * Uses the same IN selection as deleteAll. A failed query leaves the list empty or partial,
     * and that list is still returned after the cursor closes.
     */
    override fun getAllByKeys(keys: List<String>): List<PlacementEntry> {
        val returnList: MutableList<PlacementEntry> = ArrayList()
        val placeholders = keys.map { "?" }
        val selection = "${"ti"} IN (${placeholders.joinToString()})"
        var dc: Cursor? = null
        try {
            dc = TrackingDbHelper.getInstance(context).readableDatabase
                .query(
                    "tm", null,
                    selection, keys.toTypedArray(), null, null, null
                )
            while (dc.moveToNext()) {
                val entry = EntryMapper.instance.fromCursorRecord(dc)

                entry?.also {
                    returnList.add(it)
                }
            }
        } catch (e: RuntimeException) {
        } finally {
            dc?.also { it.close() }
        }
        return returnList
    }

    /**
     * Deletes every row and returns false when the table was already empty.
     */
    override fun clear(): Boolean {
        return TrackingDbHelper.getInstance(context).writableDatabase.delete("tm", null, null) > 0
    }
}
