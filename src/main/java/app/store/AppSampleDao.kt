/*
 * Stores TaggedStringKey records in the "aem" table of the EventDbHelper database, keyed by the
 * "en" column, with the tags as JSON in "rt" and the enabled flag as 1 or 0 in "ioae". Reads map
 * rows back to TaggedStringKey and absorb runtime errors, giving null or the rows read so far.
 * Writes go straight to the writable database. saveAll acts as an upsert: it counts rows with the
 * key, then either inserts or delegates to updateItem.
 */
package app.store

import android.content.ContentValues
import android.database.DatabaseUtils

class AppSampleDao : ThemeRepository() {
    /**
     * Returns the first row whose "en" equals key. It returns null when no row matches, a column
     * is missing, the tags cannot be parsed or the query fails. Once opened, the cursor is closed
     * on every path.
     */
    override fun findItem(key: String): TaggedStringKey? {
        val where = "en = ?"
        return try {
            val cursor = EventDbHelper.getInstance(context).readableDatabase.query("aem", null, where, arrayOf(key), null, null, null)
            try {
                // The result is not checked: on an empty result the getString below throws on the
                // unpositioned cursor, and the inner catch turns that into null.
                cursor.moveToNext()
                try {
                    val en = cursor.getString(cursor.getColumnIndexOrThrow("en"))
                    val rt = cursor.getString(cursor.getColumnIndexOrThrow("rt"))
                    val i = cursor.getInt(cursor.getColumnIndexOrThrow("ioae"))
                    // Only a stored 1 reads as enabled; any other integer gives false.
                    TaggedStringKey(en, JsonUtil.instance.fromJsonList(rt), i == 1)
                } catch (e: Exception) {
                    null
                }
            } catch (e: RuntimeException) {
                null
            } finally {
                cursor.close()
            }
        } catch (e: RuntimeException) {
            null
        }
    }

    /**
     * Rewrites all three columns of the row whose "en" equals item.value. Returns true when at
     * least one row changed and false when no such row exists, so it never creates a row.
     */
    fun updateItem(item: TaggedStringKey): Boolean {
        val values = ContentValues()
        values.put("en", item.value)
        values.put("rt", JsonUtil.instance.toJson(item.tags))
        values.put("ioae", if (item.enabled) 1 else 0)
        val whereClause = "en = ?"
        return EventDbHelper.getInstance(context).writableDatabase.update("aem", values, whereClause, arrayOf(item.value)) > 0
    }

    override fun saveAll(items: List<TaggedStringKey>): Boolean {
        for (item in items) {
            // A count of zero means the key is new and a row is inserted; otherwise the existing
            // row is rewritten by updateItem. Neither result is checked, so the method returns
            // true even for an empty list.
            if (DatabaseUtils.queryNumEntries(EventDbHelper.getInstance(context).readableDatabase, "aem", "en = ?", arrayOf(item.value)) == 0L) {
                val values = ContentValues()
                values.put("en", item.value)
                values.put("rt", JsonUtil.instance.toJson(item.tags))
                values.put("ioae", if (item.enabled) 1 else 0)
                EventDbHelper.getInstance(context).writableDatabase.insert("aem", null, values)
            } else {
                updateItem(item)
            }
        }
        return true
    }

    override fun deleteAll(keys: List<String>): Boolean {
        // Builds one placeholder per key, since joinToString separates with ", ": keys ["a", "b"]
        // give "en IN (?, ?)". The keys are bound as arguments rather than placed in the SQL text.
        // Returns true when any row was removed.
        val whereClause = "en IN (" + keys.joinToString { "?" } + ")"
        return EventDbHelper.getInstance(context).writableDatabase.delete("aem", whereClause, keys.toTypedArray()) > 0
    }

    /**
     * Only rows that already exist are rewritten; missing keys are passed over, and true is
     * returned whatever updateItem reports.
     */
    override fun updateAll(items: List<TaggedStringKey>): Boolean {
        for (item in items) {
            updateItem(item)
        }
        return true
    }

    /**
     * Returns matching rows in cursor order. A row that fails to map is skipped, and an error in
     * the query or iteration returns whatever was collected before it.
     */
    override fun getAllByKeys(keys: List<String>): List<TaggedStringKey> {
        val items = mutableListOf<TaggedStringKey>()
        val whereClause = "en IN (" + keys.joinToString { "?" } + ")"
        try {
            val cursor = EventDbHelper.getInstance(context).readableDatabase.query("aem", null, whereClause, keys.toTypedArray(), null, null, null)
            try {
                while (cursor.moveToNext()) {
                    val item = try {
                        val en = cursor.getString(cursor.getColumnIndexOrThrow("en"))
                        val rt = cursor.getString(cursor.getColumnIndexOrThrow("rt"))
                        val i = cursor.getInt(cursor.getColumnIndexOrThrow("ioae"))
                        TaggedStringKey(en, JsonUtil.instance.fromJsonList(rt), i == 1)
                    } catch (e: Exception) {
                        null
                    }
                    if (item != null) {
                        items.add(item)
                    }
                }
            } catch (e: RuntimeException) {
            } finally {
                cursor.close()
            }
            return items
        } catch (e: RuntimeException) {
            return items
        }
    }

    /**
     * Deletes every row, returning true only if the table held at least one.
     */
    override fun clear(): Boolean {
        return EventDbHelper.getInstance(context).writableDatabase.delete("aem", null, null) > 0
    }

    /**
     * Unlike getAllByKeys, it has no per-row catch. A runtime error while mapping any row ends the
     * loop, and only the rows read before it are returned.
     */
    override fun getAll(): List<TaggedStringKey> {
        val items = mutableListOf<TaggedStringKey>()
        try {
            val cursor = EventDbHelper.getInstance(context).readableDatabase.query("aem", null, null, null, null, null, null)
            try {
                while (cursor.moveToNext()) {
                    val en = cursor.getString(cursor.getColumnIndexOrThrow("en"))
                    val rt = cursor.getString(cursor.getColumnIndexOrThrow("rt"))
                    val i = cursor.getInt(cursor.getColumnIndexOrThrow("ioae"))
                    items.add(TaggedStringKey(en, JsonUtil.instance.fromJsonList(rt), i == 1))
                }
            } finally {
                cursor.close()
            }
        } catch (e: RuntimeException) {
        }
        return items
    }
}
