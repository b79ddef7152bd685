package app.store

class ItemCollector(val store: BaseAdStore, val cache: IntAdCache) : CacheBase(0) {
    interface Observer

    val observers: MutableSet<Observer> = HashSet()

    /**
     * The exclude list removes every equal record, matched by equals. A null exclude keeps
     * everything.
     */
    fun collect(fromCache: Boolean, exclude: List<AdRecord>?): List<AdRecord> {
        val collectedItems = mutableListOf<AdRecord>()
        if (fromCache) {
            collectedItems.addAll(cache.getAll())
        } else {
            collectedItems.addAll(store.getAll())
        }
        if (exclude != null) {
            collectedItems.removeAll(exclude)
        }
        return collectedItems
    }
}
