/*
 * Converts a cached request between database rows and objects: readFromCursor builds one from a
 * cursor's _id, request_content and request_type columns, and toContentValues produces the columns
 * to write.
 */
package mobi.elmerio.ads.core.cache

import android.content.ContentValues
import android.database.Cursor

data class RequestInfo(var id: Int = -1, val content: String, val requestType: RequestType) {

    companion object {

        fun readFromCursor(cursor: Cursor) = try {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
            val requestContent = cursor.getString(cursor.getColumnIndexOrThrow("request_content"))
            val requestType = cursor.getString(cursor.getColumnIndexOrThrow("request_type"))
            RequestInfo(id, requestContent, RequestType.valueOf(requestType))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The id is not written, so the database keeps or assigns it; isRequesting is stored as 1 or
     * 0.
     */
    internal fun toContentValues(isRequesting: Boolean): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("request_content", content)
        contentValues.put("request_type", requestType.name)
        contentValues.put("is_requesting", if (isRequesting) 1 else 0)
        return contentValues
    }

    override fun toString(): String {
        return "RequestInfo(id=$id, content=$content, requestType=$requestType)"
    }
}
