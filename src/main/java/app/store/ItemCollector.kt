/*
 * Gathers AdRecord items from one of two stores and removes any that appear in an exclude list.
 */
package app.store

class ItemCollector(@JvmField val defaultStore: IntegerBehaviourStore, @JvmField val eligibleStore: IntAdCache) : CacheBase(0) {
    interface Observer {
        fun onSessionData(signal: AdRecord)
    }

    /**
     * A HashSet, so adding the same observer twice registers it once.
     */
    val observers: MutableSet<Observer> = HashSet()

    /**
     * fromCache picks eligibleStore, otherwise defaultStore. removeAll matches by equals and drops
     * every equal copy, while a null exclude keeps all items.
     */
    fun collect(fromCache: Boolean, exclude: List<AdRecord>?): List<AdRecord> {
        val collectedItems = mutableListOf<AdRecord>()
        if (fromCache) {
            collectedItems.addAll(eligibleStore.getAll())
        } else {
            collectedItems.addAll(defaultStore.getAll())
        }
        if (exclude != null) {
            collectedItems.removeAll(exclude)
        }
        return collectedItems
    }
}
