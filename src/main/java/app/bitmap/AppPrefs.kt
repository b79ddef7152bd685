/*
 * Wraps one lazily created MmkvPreferences store in typed getters and setters. Every write opens
 * an editor, stores the value and calls apply(), so callers never handle editors themselves.
 */
package app.bitmap

import app.prefs.MmkvPreferences

object AppPrefs {
    /**
     * The store is created on first access to any member, not when the object itself loads.
     */
    val prefs: MmkvPreferences by lazy { MmkvPreferences.create() }

    fun getString(key: String, defValue: String = ""): String {
        // A null from the store becomes the empty string, not defValue.
        return prefs.getString(key, defValue) ?: ""
    }

    /**
     * All entries go into one editor and are applied together, and an empty map still calls
     * apply() with no changes.
     */
    fun putAll(values: Map<String, String>) {
        prefs.edit().apply {
            values.forEach {
                putString(it.key, it.value)
            }
            apply()
        }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
