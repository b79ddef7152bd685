/*
 * Presents an org.json JSONArray as a read-only Kotlin List whose elements are converted on first
 * access. ensureLoaded fills items once, wrapping nested arrays in JsonArrayList and objects in
 * JsonConfig, so each nesting level is converted only when reached. Every List operation calls
 * ensureLoaded before delegating to items.
 */
package sparkle.config

import org.json.JSONArray
import org.json.JSONObject

class JsonArrayList(
        private val jsonData: JSONArray
) : AbstractList<Any>() {

    override val size: Int
        get() {
            ensureLoaded()
            return this.items.size
        }

    /**
     * Filled only inside ensureLoaded and never changed afterwards, which lets reads skip the
     * lock.
     */
    private val items: MutableList<Any> = ArrayList()
    @Volatile
    private var initialized = false

    private val lock = Any()

    internal fun getJsonItem(index: Int): JsonConfig {
        ensureLoaded()
        val item = get(index)
        // A scalar, JSONObject.NULL or nested array at index yields JsonConfig.empty; an index
        // outside 0 until size throws from items.
        return (item as? JsonConfig) ?: JsonConfig.empty
    }

    companion object {
        /**
         * Its empty source loads to an empty list, so one instance can be handed out everywhere.
         */
        private val EMPTY = JsonArrayList(JSONArray())
        fun getEmpty() = EMPTY
    }

    private fun appendJsonArray(jsonArray: JSONArray) {
        for (i in 0 until jsonArray.length()) {
            // For [1, {"a":2}, [3]], items becomes 1, a JsonConfig holding that object, and a
            // JsonArrayList over [3].
            val obj = jsonArray.get(i)
            when (obj) {
                is JSONArray -> items.add(JsonArrayList(obj))
                is JSONObject -> items.add(JsonConfig(mutableListOf(obj)))
                else -> items.add(obj)
            }
        }
    }

    private fun ensureLoaded() {
        if (!initialized) {
            synchronized(lock) {
                // Rechecking inside the lock stops a thread that waited from appending the
                // elements again; setting the volatile flag last publishes the filled list.
                if (!initialized) {
                    appendJsonArray(jsonData)
                    initialized = true
                }
            }
        }
    }

    override fun contains(element: Any): Boolean {
        ensureLoaded(); return items.contains(element)
    }

    override fun containsAll(elements: Collection<Any>): Boolean {
        ensureLoaded(); return items.containsAll(elements)
    }

    override fun get(index: Int): Any {
        ensureLoaded(); return items[index]
    }

    override fun indexOf(element: Any): Int {
        ensureLoaded(); return items.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        ensureLoaded(); return items.isEmpty()
    }

    override fun iterator(): Iterator<Any> {
        ensureLoaded(); return items.iterator()
    }

    override fun lastIndexOf(element: Any): Int {
        ensureLoaded(); return items.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<Any> {
        ensureLoaded(); return items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<Any> {
        ensureLoaded(); return items.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Any> {
        ensureLoaded(); return items.subList(fromIndex, toIndex)
    }
}
