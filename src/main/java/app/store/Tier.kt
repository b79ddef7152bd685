/*
 * Tier wraps a string id and compares and hashes by that id alone. The companion holds seven
 * values with ids "a" through "g". "e" is private and reachable only through getDefault. The TYPE_
 * aliases map to "a" to "d", updated maps to "f" and idle maps to "g".
 */
package app.store

import android.text.TextUtils

class Tier(val id: String) {

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (this === other) {
			return true
		}
		if (other is Tier) {
			return TextUtils.equals(id, other.id)
		}
		return false
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	companion object companion {
		val ALPHA: Tier = Tier("a")
		val BETA: Tier = Tier("b")
		val GAMMA: Tier = Tier("c")
		val DELTA: Tier = Tier("d")
		val EPSILON: Tier = Tier("f")
		val ZETA: Tier = Tier("g")
		private val ETA: Tier = Tier("e")

		// What triggered a config request.
		val TYPE_STARTUP = ALPHA
		val TYPE_REFRESH = BETA
		val TYPE_NETWORK = GAMMA
		val TYPE_CACHE = DELTA
		val updated = EPSILON
		val idle = ZETA
		fun getDefault() = ETA
	}
}
