/*
 * Stores, flags, lists and deletes cached ad requests in the RequestDbHelper table, and each call
 * opens the shared database itself. A caller inserts a request and keeps the returned row id. It
 * then uses that id to mark the request in flight or idle, and to delete it when done;
 * getCachedRequests reads back either the idle rows or all of them.
 */
package mobi.elmerio.ads.core.cache

import android.content.ContentValues
import android.database.Cursor

object RequestRepository {

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails; the negative-id checks in
     * updateRequest and removeRequest reject that value.
     */
    fun insertRequest(type: RequestType, content: String): Long {
        return insert(RequestInfo(0, content, type))
    }

    fun updateRequest(requestId: Long, isRequesting: Boolean): Boolean {
        if (requestId < 0)
            return false
        val requestDbHelper = RequestDbHelper.getInstance()
        val sql = "${RequestDbHelper.REQUEST_ID} = '$requestId'"
        val db = requestDbHelper.writableDatabase
        val contentValues = ContentValues()
        // Stored as 1 or 0, which is the value getCachedRequests(false) filters on.
        contentValues.put(RequestDbHelper.REQUESTING_TAG, if (isRequesting) 1 else 0)
        return db.update(RequestDbHelper.TABLE_NAME, contentValues, sql, null) > 0
    }

    fun removeRequest(requestId: Long): Boolean {
        if (requestId < 0)
            return false
        val requestDbHelper = RequestDbHelper.getInstance()
        val sql = "${RequestDbHelper.REQUEST_ID} = '$requestId'"
        val db = requestDbHelper.writableDatabase
        return db.delete(RequestDbHelper.TABLE_NAME, sql, null) > 0
    }

    fun getCachedRequests(isAll: Boolean): MutableList<RequestInfo> {
        val list = mutableListOf<RequestInfo>()
        val requestDbHelper = RequestDbHelper.getInstance()
        // A null selection returns every row. Otherwise only rows whose flag equals 0 match, so
        // rows flagged 1 or left NULL are skipped.
        val sql = if (isAll) null else "${RequestDbHelper.REQUESTING_TAG} = 0"
        var cursor: Cursor? = null
        try {
            val db = requestDbHelper.readableDatabase
            cursor = db.query(RequestDbHelper.TABLE_NAME, null, sql, null, null, null, null)
            while (cursor.moveToNext()) {
                val requestInfo = RequestInfo.readFromCursor(cursor)
                requestInfo?.apply { list.add(this) }
            }
        } catch (e: RuntimeException) {
        } finally {
            cursor?.close()
        }
        return list
    }

    private fun get(requestId: Int): RequestInfo? {
        val requestDbHelper = RequestDbHelper.getInstance()
        val sql = "${RequestDbHelper.REQUEST_ID} = '$requestId'"
        var cursor: Cursor? = null
        try {
            val db = requestDbHelper.readableDatabase
            cursor = db.query(RequestDbHelper.TABLE_NAME, null, sql, null, null, null, null)
            cursor.moveToNext()
            return RequestInfo.readFromCursor(cursor)
        } catch (e: RuntimeException) {
            return null
        } finally {
            cursor?.close()
        }
    }

    private fun insert(requestInfo: RequestInfo): Long {
        val requestDbHelper = RequestDbHelper.getInstance()
        val db = requestDbHelper.writableDatabase
        return db.insert(RequestDbHelper.TABLE_NAME, null, requestInfo.toContentValues(true))
    }

}
