/*
 * Keeps events in an in-memory cache in front of an ItemRepository. Writes and deletes update the
 * cache first, then reach the repository on the database executor. Reads check the cache first and
 * fetch only the missing keys from the repository.
 */
package app.store

class EventStore(val datasource : ItemRepository) : CacheBase(), StateSink {

    /**
     * Keys leave the cache immediately, while the repository delete runs later on the database
     * executor.
     */
    override fun onStateChanged(signal: AdResponse) {
        val clone = signal.keys
        if (clone.isNullOrEmpty()) {
            return
        }

        clone.let {
            for (key in it) {
                cache.remove(key)
            }

            AppExecutors.instance.postToDb(Runnable {
                datasource.deleteAll(clone)
            })
        }
    }

    fun saveEvents(data: List<NamedKey>?) {

        // Returns for both null and empty lists, since null?.isEmpty() yields null, which is not
        // false.
        if (data?.isEmpty() != false) {
            return
        }
        for (evt in data) {
            put(evt.value, evt)
        }

        AppExecutors.instance.postToDb(Runnable {
            datasource.saveAll(data)
        })
    }

    fun loadEvents(keys : List<String>?) : MutableList<NamedKey> {
        val items = mutableListOf<NamedKey>()
        if (keys?.isEmpty() != false){
            return items
        }
        val filter = mutableListOf<String>()
        for (key in keys) {
            val row: NamedKey? = cache.get(key) as NamedKey?

            row?.let {
                items.add(row)
            } ?: run {
                filter.add(key)
            }
        }
        if (filter.size <= 0) {
            return items
        }
        // Missing keys are fetched in one call and cached; the result lists cached hits first,
        // then fetched rows, not the order of keys.
        val found = datasource.getAllByKeys(filter)
        for (evt in found) {
            put(evt.value, evt)
        }
        items.addAll(found)
        return items
    }
}
