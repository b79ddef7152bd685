package app.store

import android.text.TextUtils

/**
 * How a NamedGroup picks its value: modeA ("fixed") takes the first option, modeB a random one.
 */
class PickMode(val id: String) {

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (this === other) {
			return true
		}
		if (other is PickMode) {
			return TextUtils.equals(id, other.id)
		}
		return false
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	companion object{
		val ALPHA: PickMode = PickMode("a")
		val BETA: PickMode = PickMode("b")

		fun modeA() = ALPHA
		fun modeB() = BETA
	}
}
