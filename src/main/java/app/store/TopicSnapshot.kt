/*
 * Copies a ScreenKey's category, enabled flag and safe key, plus the entry's destination type,
 * into fields, and keeps the placement's params map. getValue looks up an attribute and resolves
 * its NamedGroup to a single item through resolveValue.
 */
package app.store

class TopicSnapshot(
	placement: ScreenKey,
	type: PlacementEntry
) {

	@JvmField val label: String? = placement.category
	@JvmField val enabled: Boolean = placement.enabled
	@JvmField val config: Destination = type.type
	@JvmField val key: String = placement.getSafeKey()

	private val attributes = placement.params

	/**
	 * Returns null when the attribute is missing, and also when resolving throws any exception.
	 */
	fun getValue(attribute: String): Any?{
		val value = attributes[attribute]
		if (value == null) {
			logMissing(key, attribute)
			return null
		}
		try {
			return resolveValue(value)
		} catch (e: Exception) {
		}
		return null
	}
	companion object{
		fun <T> resolveValue(value: NamedGroup<T>): T {
			val maxEntries = if(value.kind == PickMode.modeA())  {
				value.items
			}else{
				value.items
			}
            // In modeA the first item is always chosen. Otherwise the index is random in the range
            // 0 up to size minus 1, so with three items Math.random() * 3, truncated, gives 0, 1
            // or 2.
            val i = if(value.kind == PickMode.modeA()) 0 else {
	            Math.random().times(value.items.items.size).toInt()
            }
			return maxEntries[i]
		}

		fun <T> recordRead(packageName: String, attribute: String, defaultVal: T): T {
			val values = arrayOf(packageName, attribute, defaultVal)
			return defaultVal
		}

		fun logMissing(packageName: String, attribute: String){
			val value = arrayOf(attribute, packageName)
		}
	}
}
