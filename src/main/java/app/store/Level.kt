/*
 * Level wraps a string id, and both equality and hashing go by that id, so any Level built from
 * "b" equals BETA. The companion defines "a", "b" and "c" with aliases. BETA is the default, and
 * GAMMA is both secondary and restricted.
 */
package app.store

import android.text.TextUtils

class Level(val id: String) {

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (this === other) {
			return true
		}
		if (other is Level) {
			return TextUtils.equals(id, other.id)
		}
		return false
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	companion object{
		val ALPHA: Level = Level("a")
		val BETA: Level = Level("b")
		val GAMMA: Level = Level("c")

		// Codes stored under "ct": 3, 7 (the default) and 9.
		val primary = ALPHA
		val secondary = GAMMA
		fun alpha() = ALPHA
		fun beta() = BETA
		fun gamma() = GAMMA
		fun code3() = ALPHA
		fun code7() = BETA
		fun code9() = GAMMA
		fun defaultLevel() = BETA
		fun restricted() = GAMMA
	}
}
