package app.store

class ConfigSnapshot2(
	placement: AdItem,
	type: Bid
) {

	val label: String? = placement.category
	val enabled: Boolean = placement.enabled
	val config: AssetType = type.type
	private val key: String = placement.getSafeKey()

	private val attributes = placement.params

	/**
	 * A missing attribute is logged and yields null. Any exception from resolveValue also yields
	 * null.
	 */
	fun getAttribute(attribute: String): Any?{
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
		/**
		 * modeA always takes the first option. Any other mode takes a uniformly random index in
		 * [0, items.size).
		 */
		fun <T> resolveValue(value: AdKey<T>): T {
			val maxEntries = if(value.mode === SelectionMode.modeA)  {
				value.options
			}else{
				value.options
			}
            val i = if(value.mode === SelectionMode.modeA) 0 else {
	            Math.random().times(value.options.items.size).toInt()
            }
			return maxEntries[i]
		}

		fun <T> orDefault(packageName: String, attribute: String, defaultVal: T): T {
			val values = arrayOf(packageName, attribute, defaultVal)
			return defaultVal
		}

		fun logMissing(packageName: String, attribute: String){
			val value = arrayOf(attribute, packageName)
		}
	}
}
