/*
 * Wraps the private GdprShare SharedPreferences, opened lazily on first access, with int and
 * string helpers; writes use apply(), so they are saved asynchronously.
 */
package app.gdpr

import android.content.Context
import android.content.SharedPreferences
import app.base.AppHolder

//GdprShare.xml
object GdprPrefs {
    /**
     * Opened on first use, so AppHolder.appContext must be ready by then.
     */
    private val sharedPreferences by lazy {
        val context = AppHolder.appContext
        context.getSharedPreferences("GdprShare", Context.MODE_PRIVATE)
    }

    fun getPrefs(): SharedPreferences {
        return sharedPreferences
    }

    fun readInt(key: String): Int {
        // Missing keys read as 0, which GdprManager treats as not set.
        return getPrefs().getInt(key, 0)
    }

    fun writeInt(key: String, value: Int) {
        getPrefs().edit().putInt(key, value).apply()
    }

    fun writeString(key: String, value: String) {
        getPrefs().edit().putString(key, value).apply()
    }
}
