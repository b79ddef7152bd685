/*
 * Creates the SQLite database that queues ad requests, with one row per request holding an
 * autoincrement id, a type, its content and an in-flight flag. One shared helper is built lazily
 * from the SDK application's context.
 */
package mobi.elmerio.ads.core.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import mobi.elmerio.ads.core.controller.AdSdk

class RequestDbHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        val sql = "CREATE TABLE IF NOT EXISTS " +
                " $TABLE_NAME(" +
                "$REQUEST_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$REQUEST_TYPE TEXT NOT NULL, " +
                "$REQUEST_CONTENT TEXT NOT NULL," +
                "$REQUESTING_TAG INTEGER" + ");"
        db.execSQL(sql)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        @Volatile
        private var instances: RequestDbHelper? = null

        const val DATABASE_NAME = "ad_req.db"
        const val TABLE_NAME = "request"
        const val VERSION = 1

        //column
        const val REQUEST_ID = "_id"
        const val REQUEST_TYPE = "request_type"
        const val REQUEST_CONTENT = "request_content"
        const val REQUESTING_TAG = "is_requesting"

        fun getInstance(): RequestDbHelper {
            if (instances == null) {
                synchronized(this) {
                    if (instances == null) {
                        instances =
                            RequestDbHelper(AdSdk.application?.applicationContext)
                    }
                }
            }
            return instances!!
        }
    }
}
