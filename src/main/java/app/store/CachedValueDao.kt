package app.store

import android.content.ContentValues
import android.database.Cursor

/**
 * Rows live in table "tui": "ti" is the topic id, "ci" the etag, "lfst" the time it was last
 * fetched and "id" the stale flag as 1 or 0.
 */
class CachedValueDao : RecordCacheStore() {

    private fun read(cursor: Cursor): CachedValue? {
        return try {
            val ti = cursor.getString(cursor.getColumnIndexOrThrow("ti"))
            val ci = cursor.getString(cursor.getColumnIndexOrThrow("ci"))
            val lfst = cursor.getLong(cursor.getColumnIndexOrThrow("lfst"))
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            CachedValue(ti, ci, lfst, id == 1)
        } catch (e: Exception) {
            null
        }
    }

    private fun values(item: CachedValue): ContentValues {
        val values = ContentValues()
        values.put("ti", item.value)
        values.put("ci", item.etag)
        values.put("lfst", item.timestamp)
        values.put("id", if (item.stale) 1 else 0)
        return values
    }

    private fun query(where: String?, args: Array<String>?): List<CachedValue> {
        val items = mutableListOf<CachedValue>()
        try {
            val cursor = TrackingDbHelper.getInstance(context).readableDatabase
                .query("tui", null, where, args, null, null, null)
            try {
                while (cursor.moveToNext()) {
                    read(cursor)?.let { items.add(it) }
                }
            } finally {
                cursor.close()
            }
        } catch (e: RuntimeException) {
        }
        return items
    }

    override fun findItem(key: String): CachedValue? {
        return query("ti = ?", arrayOf(key)).firstOrNull()
    }

    override fun saveAll(items: List<CachedValue>): Boolean {
        val db = TrackingDbHelper.getInstance(context).writableDatabase
        for (item in items) {
            if (findItem(item.value) == null) {
                db.insert("tui", null, values(item))
            } else {
                db.update("tui", values(item), "ti = ?", arrayOf(item.value))
            }
        }
        return true
    }

    override fun updateAll(items: List<CachedValue>): Boolean {
        val db = TrackingDbHelper.getInstance(context).writableDatabase
        for (item in items) {
            db.update("tui", values(item), "ti = ?", arrayOf(item.value))
        }
        return true
    }

    override fun deleteAll(keys: List<String>): Boolean {
        if (keys.isEmpty()) return false
        val whereClause = "ti IN (" + keys.joinToString { "?" } + ")"
        return TrackingDbHelper.getInstance(context).writableDatabase
            .delete("tui", whereClause, keys.toTypedArray()) > 0
    }

    override fun clear(): Boolean {
        return TrackingDbHelper.getInstance(context).writableDatabase.delete("tui", null, null) > 0
    }

    override fun getAll(): List<CachedValue> = query(null, null)

    override fun getAllByKeys(keys: List<String>): List<CachedValue> {
        if (keys.isEmpty()) return emptyList()
        return query("ti IN (" + keys.joinToString { "?" } + ")", keys.toTypedArray())
    }
}
