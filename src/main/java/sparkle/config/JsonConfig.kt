/*
 * Presents a read-only map over a list of JSON objects, merged lazily on first access: earlier
 * objects win over later ones, and keys can be limited to SDK ranges or locales. Every accessor
 * calls ensureLoaded, which fills valueMap once under a lock. Nested objects become child
 * JsonConfig instances built from the same key in every source, and arrays are wrapped in
 * JsonArrayList. Typed getters return false, 0, an empty string or a shared empty instance instead
 * of null.
 */
package sparkle.config

import org.json.JSONArray
import org.json.JSONObject
import android.os.Build
import java.util.LinkedHashMap
import java.util.Locale

class JsonConfig(jsonDataList: List<Any?>) : AbstractMap<String, Any>() {
    /**
     * Volatile so the unlocked check in ensureLoaded sees a map completed under the lock.
     */
    @Volatile
    private var loaded = false
    private val dataList: List<Any?>
    private val lock: Any
    private var valueMap: MutableMap<String, Any>
    private val sdkVersion: Int
    /**
     * Double-checked: the first caller fills valueMap from each JSONObject in list order while
     * others wait on the lock; non-object entries are ignored.
     */
    fun ensureLoaded() {
        if (loaded) return
        synchronized(lock) {
            if (loaded) return
            for (`object` in dataList) if (`object` is JSONObject) populate(`object`)
            loaded = true
        }
    }

    /**
     * Keys may carry a "[...]" suffix with SDK ranges ("min-max") or locale parts;
     * such a key is only taken when one of them matches this device.
     */
    private fun populate(`object`: JSONObject) {
        val keys = `object`.keys()
        // Snapshot of keys from earlier sources, so a previous object's key is never overwritten,
        // while two keys in this object that reduce to the same name leave the one processed
        // later.
        val earlierKeys = HashSet(valueMap.keys)
        while (keys.hasNext()) {
            val key = keys.next()
            if (valueMap.containsKey(key)) continue
            var finalKey: String? = null
            if (key.indexOf("[") < 0 && key.indexOf("]") < 0) {
                finalKey = key
            } else {
                // Example: title[21-30,en] becomes title,21-30,en, so parts[0] is the name and
                // each later part is a condition.
                val parts = key.replace("[", ",").replace("]", "").split(",").toTypedArray()
                var loadWithin = false
                var loadLang = false
                for (i in 1 until parts.size) {
                    val part = parts[i].trim()
                    // A dash after the first character marks an SDK range with both ends
                    // inclusive; non-numeric ends throw NumberFormatException out of ensureLoaded.
                    if (part.indexOf("-") > 0) {
                        val rangeParts = part.split("-").toTypedArray()
                        if (sdkVersion >= rangeParts[0].toInt() && sdkVersion <= rangeParts[1].toInt()) loadWithin =
                            true
                    } else {
                        // Matching is by substring: part en matches language en, and cn, absent
                        // from language zh, matches the full locale string zh_cn.
                        val lang = Locale.getDefault().language.lowercase(Locale.ROOT)
                        if (lang.indexOf(part.lowercase(Locale.ROOT)) >= 0) {
                            loadLang = true
                        } else {
                            val localeStr =
                                Locale.getDefault().toString().lowercase(Locale.ROOT)
                            if (localeStr.indexOf(part.lowercase(Locale.ROOT)) >= 0) loadLang =
                                true
                        }
                    }
                }
                // The three cases reduce to loadWithin or loadLang, so one matching part is
                // enough.
                if (loadWithin && loadLang || loadWithin && !loadLang || loadLang) finalKey =
                    parts[0]
            }
            if (finalKey == null || finalKey in earlierKeys) continue
            val valobj = `object`.opt(key) ?: continue
            if (valobj is JSONArray) {
                valueMap[finalKey] = JsonArrayList(valobj)
                continue
            } else if (valobj is JSONObject) {
                // Collects the value under the same raw key from every source, so the child config
                // merges nested objects with the same precedence.
                val objList: MutableList<Any?> = ArrayList()
                for (o in dataList) if (o is JSONObject) {
                    val ob = o.opt(key)
                    if (ob != null) objList.add(ob)
                }
                valueMap[finalKey] = JsonConfig(objList)
                continue
            }
            valueMap[finalKey] = valobj
        }
    }

    fun getBoolean(key: String): Boolean {
        ensureLoaded()
        val obj = valueMap[key]
        // Only a Boolean or the strings true or yes, in any case, give true.
        if (obj is Boolean) return obj as Boolean
        if (obj is String) return obj.equals("true", ignoreCase = true) || obj.equals(
            "yes",
            ignoreCase = true
        )
        return false
    }

    fun getInt(key: String): Int {
        ensureLoaded()
        val obj = valueMap[key]
        // Numbers are truncated, so 2.9 gives 2; unparsable strings and other types give 0.
        if (obj is Number) return obj.toInt()
        if (obj is String) try {
            return obj.toInt()
        } catch (ignored: NumberFormatException) {
        }
        return 0
    }

    fun getArray(key: String): JsonArrayList {
        ensureLoaded()
        val list = get(key)
        return if (list is JsonArrayList) list else JsonArrayList.getEmpty()
    }

    override fun containsKey(key: String): Boolean {
        ensureLoaded()
        return valueMap.containsKey(key)
    }

    override fun containsValue(value: Any): Boolean {
        ensureLoaded()
        return valueMap.containsValue(value)
    }

    override fun isEmpty(): Boolean {
        ensureLoaded()
        return valueMap.isEmpty()
    }

    fun getObject(key: String): JsonConfig {
        ensureLoaded()
        val o = valueMap[key]
        return if (o is JsonConfig) o else empty
    }

    fun getString(key: String): String {
        ensureLoaded()
        val o = valueMap[key]
        if (o is String) return o
        // Numbers become their toString form, so 3.0 stays 3.0; anything else gives an empty
        // string.
        return if (o is Number) o.toString() + "" else ""
    }

    override val entries: Set<Map.Entry<String, Any>>
        get() {
            ensureLoaded()
            return valueMap.entries
        }

    override fun get(key: String): Any? {
        ensureLoaded()
        return valueMap[key]
    }

    companion object {
        /**
         * Shared instance with no sources; ConfigLoader treats this exact object as not yet
         * loaded.
         */
        private val EMPTY = JsonConfig(ArrayList())
        val empty: JsonConfig
            get() = EMPTY
    }

    init {
        lock = Object()
        this.dataList = jsonDataList
        valueMap = LinkedHashMap()
        // The SDK level is read once per instance and used by every range check in populate.
        sdkVersion = Build.VERSION.SDK_INT
    }
}
