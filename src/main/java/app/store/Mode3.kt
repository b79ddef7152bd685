package app.store

import android.text.TextUtils

/**
 * How a NamedGroup picks its value: modeA ("fixed") takes the first option, modeB a random one.
 */
class Mode3(val id: String) {

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (this === other) {
			return true
		}
		if (other is Mode3) {
			return TextUtils.equals(id, other.id)
		}
		return false
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	companion object{
		val ALPHA: Mode3 = Mode3("a")
		val BETA: Mode3 = Mode3("b")

		fun modeA() = ALPHA
		fun modeB() = BETA
	}
}
