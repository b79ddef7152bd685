/*
 * Serves SharedPreferences reads and writes from an MMKV store, with an optional fallback
 * SharedPreferences behind it. Each typed getter checks MMKV first, then the fallback. Any value
 * found in the fallback is copied into MMKV, so later reads of that key are answered by MMKV.
 * Writes, removal, clear, commit and listeners go to MMKV alone. On construction, a fallback that
 * is flagged for auto import and not yet marked as imported is copied in bulk on an IO coroutine
 * by ImportFromDefaultTask, which reaches the store and the fallback through this object.
 */
package app.prefs

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.elmerio.photoeditor.PhotoApplication
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *
 * Drop in replacement for [SharedPreferences] and [SharedPreferences.Editor]
 * which implements all methods by calling same method on underlying [MMKV].
 * Reads of keys missing from [MMKV] fall back to [DefaultPreferences] and copy
 * the found value over. Upon creation, data from [DefaultPreferences] is imported
 * in the background if it is marked for auto import and was not imported before
 *
 */
class MmkvPreferences(
    newStore: MMKV,
    val fallback: DefaultPreferences?,
) : SharedPreferences, SharedPreferences.Editor {

    /**
     * Declared before the init block, so it is already set when init reads the import marker.
     */
    val store: MMKV = newStore

    override fun commit(): Boolean = store.commit()

    override fun apply() {
        store.apply()
    }

    override fun clear(): SharedPreferences.Editor = store.clear()

    override fun getAll(): MutableMap<String, *> = store.all

    override fun edit(): SharedPreferences.Editor = store.edit()

    /**
     * Looks at MMKV only, so it can return false for a key that the getters would still find in
     * the fallback.
     */
    override fun contains(key: String?): Boolean = store.contains(key)

    /**
     * The check uses containsKey rather than comparing against defValue, so a stored value equal
     * to defValue is not mistaken for a miss. Example: a key absent from MMKV but true in the
     * fallback returns true and stores true in MMKV, and the next call reads it from MMKV.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        if (store.containsKey(key)) {
            return store.getBoolean(key, defValue)
        }
        fallback?.sharedPreferences?.let { sp ->
            if (sp.contains(key)) {
                return sp.getBoolean(key, defValue).also { v ->
                    store.putBoolean(key, v)
                }
            }
        }
        // A miss in both stores returns defValue without writing it, so a value added later to
        // either store still wins.
        return defValue
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor =
        store.putBoolean(key, value)

    /**
     * Follows the same MMKV-then-fallback order as getBoolean and copies the fallback's set into
     * MMKV.
     */
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        if (store.containsKey(key)) {
            return store.getStringSet(key, defValues)
        }
        fallback?.sharedPreferences?.let { sp ->
            if (sp.contains(key)) {
                return sp.getStringSet(key, defValues).also { v ->
                    store.putStringSet(key, v)
                }
            }
        }
        return defValues
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor =
        store.putStringSet(key, values)

    /**
     * Reads through to the fallback as getBoolean does; getLong, getFloat and getString below
     * follow the same steps.
     */
    override fun getInt(key: String, defValue: Int): Int {
        if (store.containsKey(key)) {
            return store.getInt(key, defValue)
        }
        fallback?.sharedPreferences?.let { sp ->
            if (sp.contains(key)) {
                return sp.getInt(key, defValue).also { v ->
                    store.putInt(key, v)
                }
            }
        }
        return defValue
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = store.putInt(key, value)

    override fun getLong(key: String, defValue: Long): Long {
        if (store.containsKey(key)) {
            return store.getLong(key, defValue)
        }
        fallback?.sharedPreferences?.let { sp ->
            if (sp.contains(key)) {
                return sp.getLong(key, defValue).also { v ->
                    store.putLong(key, v)
                }
            }
        }
        return defValue
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = store.putLong(key, value)

    override fun getFloat(key: String, defValue: Float): Float {
        if (store.containsKey(key)) {
            return store.getFloat(key, defValue)
        }
        fallback?.sharedPreferences?.let { sp ->
            if (sp.contains(key)) {
                return sp.getFloat(key, defValue).also { v ->
                    store.putFloat(key, v)
                }
            }
        }
        return defValue
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor =
        store.putFloat(key, value)

    override fun getString(key: String, defValue: String?): String? {
        if (store.containsKey(key)) {
            return store.getString(key, defValue)
        }
        fallback?.sharedPreferences?.let { sp ->
            if (sp.contains(key)) {
                return sp.getString(key, defValue).also { v ->
                    store.putString(key, v)
                }
            }
        }
        return defValue
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor =
        store.putString(key, value)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        store.registerOnSharedPreferenceChangeListener(listener)

    /**
     * Removes the key from MMKV only; if the fallback still holds the key, the next get copies its
     * value back.
     */
    override fun remove(key: String?): SharedPreferences.Editor = store.remove(key)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        store.unregisterOnSharedPreferenceChangeListener(listener)

    /**
     * Describes the fallback source: spName only names the import marker key, and shouldAutoImport
     * decides whether the background import runs.
     */
    class DefaultPreferences(
        val sharedPreferences: SharedPreferences,
        val spName: String,
        val shouldAutoImport: Boolean
    ) {
        companion object Factory {
            /**
             * Auto import is off here, so instances from create() copy fallback values one key at
             * a time through the getters rather than in bulk.
             */
            val default = DefaultPreferences(
                PreferenceManager.getDefaultSharedPreferences(PhotoApplication.instance),
                "AppDefaultSP",
                false
            )
        }
    }

    /**
     * The marker is read here but written by ImportFromDefaultTask only after the import finishes,
     * and the coroutine runs in a new scope that is not tied to this object.
     */
    init {
        if (fallback != null && fallback.shouldAutoImport) {
            // With spName "AppDefaultSP" the marker key is "HasImportFromAppDefaultSP".
            val importedKey = "HasImportFrom${fallback.spName}"
            if (!store.getBoolean(importedKey, false)) {
                CoroutineScope(Dispatchers.IO).launch {
                    ImportFromDefaultTask(this@MmkvPreferences, importedKey).invoke()
                }
            }
        }
    }

    companion object Factory {
        fun create(): MmkvPreferences {
            return MmkvPreferences(MMKV.defaultMMKV(), DefaultPreferences.default)
        }
    }
}
