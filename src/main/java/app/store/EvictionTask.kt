/*
 * Removes each theme id in a response's keys from the in-memory cache, then posts
 * callback.deleteAll for those keys through postToDb; null or empty keys do nothing.
 */
package app.store

class EvictionTask(@JvmField val callback: RecordCacheStore) : CacheBase(), StateSink {

    override fun onStateChanged(m: AdResponse) {
        val keys = m.keys
        if (!keys.isNullOrEmpty()) {
            for (themeId in keys) {
                cache.remove(themeId)
            }
            AppExecutors.instance.postToDb(Runnable {
                callback.deleteAll(keys)
            })
        }
    }
}
