/*
 * Holds picker launch options in one process-wide map, keyed by typed CacheKey objects so that get
 * and put stay type-checked at the call site. Callers put values before opening the picker and
 * read them back through get or getOrDefault, and clear empties every entry.
 */
package app.photopick

import app.editor.menu.MenuType

object AppCache {

    private val store = HashMap<CacheKey<*>, Any>()

    fun clear() {
        store.clear()
    }

    fun <T : Any> get(key: CacheKey<T>): T? {
        return if (store.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            store[key] as T?
        } else {
            null
        }
    }

    fun <T : Any> getOrDefault(key: CacheKey<T>, default: T): T {
        return if (store.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            store[key] as T
        } else {
            default
        }
    }

    // Null values are not stored.
    fun <T : Any> put(key: CacheKey<T>, value: T?) {
        value?.let { store[key] = it }
    }

    /**
     * With no equals or hashCode of its own, a key matches only itself, so each object in
     * PhotoChooseCaches is a separate slot.
     */
    class CacheKey<T: Any>

    /** The photo picker's launch options. */
    object PhotoChooseCaches {
        val fromKey = CacheKey<String>()
        val flurryFromKey = CacheKey<String>()
        val templateNameKey = CacheKey<String>()

        val menuTypeKey = CacheKey<MenuType>()
        val fromTemplateKey = CacheKey<Boolean>()
        val defaultCollageKey = CacheKey<Boolean>()
        val forResultKey = CacheKey<Boolean>()
    }
}
