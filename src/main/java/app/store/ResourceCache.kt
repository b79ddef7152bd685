/*
 * Puts a read-through cache, keyed by placement, in front of a BaseRepository. get and getAll
 * serve hits from the inherited cache and load misses from the loader, caching what they load.
 * putAll, storeAll and removeAll change memory at once and post saveAll, updateAll or deleteAll to
 * the database executor. A read that follows a write can therefore see memory before the disk has
 * caught up.
 */
package app.store

abstract class ResourceCache(
	private val loader: BaseRepository<String, ScreenKey>
) : CacheBase() {

	/**
	 * An empty placement returns null without calling the loader. A miss that the loader also
	 * cannot find is not cached, so each repeated lookup queries the loader again.
	 */
	operator fun get(placement: String):ScreenKey?{
		if(placement.isEmpty()){
			return null
		}
		var item: ScreenKey? = cache[placement] as ScreenKey?
		if (item == null){
			item = loader.findItem(placement)
			item?.let { put(placement, it) }
		}
		return item
	}

	fun putAll(values: List<ScreenKey>){
		if(values.isEmpty()){ return }
		values.forEach {
			put(it.getSafeKey(), it)
		}
		AppExecutors.getInstance().postToDb(Runnable { loader.saveAll(values) })
	}

	fun removeAll(placements: List<String>){
		if(placements.isEmpty()){ return }
		placements.forEach {
			cache.remove(it)
		}
		AppExecutors.getInstance().postToDb(Runnable { loader.deleteAll(placements) })
	}

	fun storeAll(values: List<ScreenKey>){
		if(values.isEmpty()){ return }
		values.forEach {
			put(it.getSafeKey(), it)
		}
		AppExecutors.getInstance().postToDb(Runnable {
			loader.updateAll(values)
		})
	}

	/**
	 * The result lists cache hits first, then loaded items, so it does not follow the input order.
	 * Keys the loader cannot find are simply left out.
	 */
	open fun getAll(placements: List<String>): List<ScreenKey>{
		if(placements.isEmpty()){ return listOf() }
		val result = mutableListOf<ScreenKey>()
		val toQuery: MutableList<String> = mutableListOf()
		placements.forEach {
			val cached = cache[it] as ScreenKey?
			if(cached != null){
				result.add(cached)
			}else{
				toQuery.add(it)
			}
		}
		val loaded = loader.getAllByKeys(toQuery)
		loaded.forEach {
			put(it.getSafeKey(), it)
		}
		result.addAll(loaded)
		return result
	}

}
