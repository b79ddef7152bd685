/*
 * Persists NamedKey records in the "tcc" table of the TrackingDbHelper database, one row per "ti"
 * key, with the label in "ci" and the enabled flag as 1 or 0 in a column named "id". Reads turn
 * errors into null or a partial list. saveAll upserts by probing with findItem before inserting or
 * calling updateItem.
 */
package app.store

import android.content.ContentValues

class TopicDao : ItemRepository() {
    /**
     * Maps the first row with the given ti. With no match, getString throws on the unpositioned
     * cursor and the inner catch returns null, as it does for missing columns.
     */
    override fun findItem(key: String): NamedKey? {
        val where = "ti = ?"
        return try {
            val cursor = TrackingDbHelper.getInstance(context).readableDatabase
                .query("tcc", null, where, arrayOf(key), null, null, null)
            try {
                cursor.moveToNext()
                try {
                    val ti = cursor.getString(cursor.getColumnIndexOrThrow("ti"))
                    val ci = cursor.getString(cursor.getColumnIndexOrThrow("ci"))
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    // Only a stored 1 counts as enabled; any other integer reads as false.
                    NamedKey(ti, ci, id == 1)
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
     * Returns false when no row has item.value, so it cannot create rows; saveAll covers that
     * case.
     */
    fun updateItem(item: NamedKey): Boolean {
        val values = ContentValues()
        values.put("ti", item.value)
        values.put("ci", item.label)
        values.put("id", if (item.enabled) 1 else 0)
        val whereClause = "ti = ?"
        return TrackingDbHelper.getInstance(context)
            .writableDatabase.update("tcc", values, whereClause, arrayOf(item.value)) > 0
    }

    override fun saveAll(items: List<NamedKey>): Boolean {
        for (item in items) {
            // Existence is decided by findItem, so a row that exists but cannot be mapped also
            // counts as missing and leads to an insert of the same key.
            if (findItem(item.value) == null) {
                val values = ContentValues()
                values.put("ti", item.value)
                values.put("ci", item.label)
                values.put("id", if (item.enabled) 1 else 0)
                TrackingDbHelper.getInstance(context)
                    .writableDatabase.insert("tcc", null, values)
            } else {
                updateItem(item)
            }
        }
        return true
    }

    override fun deleteAll(keys: List<String>): Boolean {
        // One "?" per key: three keys give "ti IN (?, ?, ?)". Returns true when any row was
        // removed.
        val whereClause = "ti IN (" + keys.joinToString { "?" } + ")"
        return TrackingDbHelper.getInstance(context)
            .writableDatabase.delete("tcc", whereClause, keys.toTypedArray()) > 0
    }

    /**
     * Rows whose key is absent stay absent, and true is returned whatever updateItem reports.
     */
    override fun updateAll(items: List<NamedKey>): Boolean {
        for (item in items) {
            updateItem(item)
        }
        return true
    }

    /**
     * Skips rows that fail to map, and keeps the rows read before any query or cursor error.
     */
    override fun getAllByKeys(keys: List<String>): List<NamedKey> {
        val items = mutableListOf<NamedKey>()
        val whereClause = "ti IN (" + keys.joinToString { "?" } + ")"
        try {
            val cursor = TrackingDbHelper.getInstance(context)
                .readableDatabase.query("tcc", null, whereClause, keys.toTypedArray(), null, null, null)
            try {
                while (cursor.moveToNext()) {
                    val item = try {
                        val ti = cursor.getString(cursor.getColumnIndexOrThrow("ti"))
                        val ci = cursor.getString(cursor.getColumnIndexOrThrow("ci"))
                        val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                        NamedKey(ti, ci, id == 1)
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
        } catch (e: RuntimeException) {
        }
        return items
    }

    /**
     * Empties the table; returns false when it was already empty.
     */
    override fun clear(): Boolean {
        return TrackingDbHelper.getInstance(context).writableDatabase.delete("tcc", null, null) > 0
    }

    /**
     * A runtime error on any row stops reading, and the rows already added are returned.
     */
    override fun getAll(): List<NamedKey> {
        val items = mutableListOf<NamedKey>()
        try {
            val cursor = TrackingDbHelper.getInstance(context)
                .readableDatabase.query("tcc", null, null, null, null, null, null)
            try {
                while (cursor.moveToNext()) {
                    val ti = cursor.getString(cursor.getColumnIndexOrThrow("ti"))
                    val ci = cursor.getString(cursor.getColumnIndexOrThrow("ci"))
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    items.add(NamedKey(ti, ci, id == 1))
                }
            } finally {
                cursor.close()
            }
        } catch (e: RuntimeException) {
        }
        return items
    }
}
