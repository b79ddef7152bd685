/*
 * Persists TopicEntry objects in the "tem" table of the EventDbHelper database, one row per
 * safeKey in "ti", with the topics stored as JSON text in "tes" through JsonUtil. Saving is an
 * upsert decided by counting matching rows. Reads rebuild each entry by parsing that JSON. Every
 * cursor is closed in finally, whether or not reading succeeds.
 */
package app.store

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils

class SqlItemStore : StringCacheStore() {
    /**
     * Rewrites ti and tes for the matching key and returns true only when a row changed, so a
     * missing key yields false.
     */
    fun update2(c: TopicEntry): Boolean {
        val cv = ContentValues()
        cv.put("ti", c.safeKey)
        cv.put("tes", JsonUtil.instance.toJson(c.topics))
        val sc = "${"ti"} = ?"
        return EventDbHelper.getInstance(context).writableDatabase.update(
            "tem",
            cv, sc, arrayOf(c.safeKey)
        ) > 0
    }

    override fun findItem(key: String): TopicEntry? {
        val co = "${"ti"} = ?"

        var dc: Cursor? = null
        return try {
            dc = EventDbHelper.getInstance(context).readableDatabase
                .query("tem", null, co, arrayOf(key), null, null, null)
            // With no matching row the cursor stays past the end, so getString throws and the
            // inner catch returns null.
            dc.moveToNext()
            // The inner catch takes any Exception from column lookup or JSON parsing. The outer
            // catch only covers a RuntimeException from the query itself.
            try {
                val ti = dc.getString(dc.getColumnIndexOrThrow("ti"))
                val tes = dc.getString(dc.getColumnIndexOrThrow("tes"))
                TopicEntry(
                    ti,
                    JsonUtil.instance.fromJsonList(tes)
                )
            } catch (e: Exception) {
                null
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            dc?.also {
                it.close()
            }
        }
    }

    override fun saveAll(list: List<TopicEntry>): Boolean {
        for (c in list) {
            // Counts the rows holding this key: zero means insert, and any other count sends the
            // entry to update2. The method returns true whatever the row results.
            if (DatabaseUtils.queryNumEntries(
                    EventDbHelper.getInstance(context).readableDatabase,
                    "tem", "ti = ?", arrayOf(c.safeKey)
                ) == 0L
            ) {
                val cv = ContentValues()
                cv.put("ti", c.safeKey)
                cv.put("tes", JsonUtil.instance.toJson(c.topics))
                EventDbHelper.getInstance(context).writableDatabase.insert(
                    "tem",
                    null,
                    cv
                )
            } else {
                update2(c)
            }
        }
        return true
    }

    override fun deleteAll(list: List<String>): Boolean {
        val placeholders = list.map { "?" }
        // Uses one placeholder per key, so two keys give "ti IN (?, ?)". Returns true when at
        // least one row was deleted.
        val selection = "${"ti"} IN (${placeholders.joinToString()})"
        return EventDbHelper.getInstance(context).writableDatabase
            .delete("tem", selection, list.toTypedArray()) > 0
    }

    /**
     * Ignores the update2 results and always reports true.
     */
    override fun updateAll(list: List<TopicEntry>): Boolean {
        for (c in list) {
            update2(c)
        }
        return true
    }

    override fun getAllByKeys(keys: List<String>): List<TopicEntry> {
        val entries: MutableList<TopicEntry> = ArrayList()
        val placeholders = keys.map { "?" }
        val selection = "${"ti"} IN (${placeholders.joinToString()})"
        var dc: Cursor? = null
        return try {
            dc = EventDbHelper.getInstance(context).readableDatabase
                .query("tem", null, selection, keys.toTypedArray(), null, null, null)
            while (dc.moveToNext()) {
                var entry: TopicEntry? = null
                // A row that fails to read or parse is dropped, and the loop carries on with the
                // next row.
                try {
                    val ti = dc.getString(dc.getColumnIndexOrThrow("ti"))
                    val tes = dc.getString(dc.getColumnIndexOrThrow("tes"))
                    entry =
                        TopicEntry(
                            ti,
                            JsonUtil.instance.fromJsonList(tes)
                        )
                } catch (e: Exception) {
                }
                entry?.also {
                    entries.add(it)
                }
            }
            entries
        } catch (e: RuntimeException) {
            entries
        } finally {
            dc?.also { it.close() }
        }
    }

    override fun clear(): Boolean {
        // Returns false when no rows existed.
        return EventDbHelper.getInstance(context).writableDatabase.delete("tem", null, null) > 0
    }

    override fun getAll(): List<TopicEntry> {
        val entries: MutableList<TopicEntry> = ArrayList()
        var dc: Cursor? = null
        return try {
            dc = EventDbHelper.getInstance(context).readableDatabase
                .query("tem", null, null, null, null, null, null)
            // Unlike getAllByKeys, there is no per-row guard here. A RuntimeException from one row
            // ends the scan and returns the entries gathered before it.
            while (dc.moveToNext()) {
                val ti = dc.getString(dc.getColumnIndexOrThrow("ti"))
                val tes = dc.getString(dc.getColumnIndexOrThrow("tes"))
                entries.add(TopicEntry(ti, JsonUtil.instance.fromJsonList(tes)))
            }
            entries
        } catch (e: RuntimeException) {
            entries
        } finally {
            dc?.also { it.close() }
        }
    }
}
