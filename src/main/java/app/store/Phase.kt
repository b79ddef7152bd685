package app.store

import android.text.TextUtils

class Phase(val id: String) {

	/**
	 * Equality compares ids only, so Phase("a") equals Phase.ALPHA even when the two are different
	 * instances.
	 */
	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (this === other) {
			return true
		}
		if (other is Phase) {
			return TextUtils.equals(id, other.id)
		}
		return false
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	companion object{
		val ALPHA: Phase = Phase("a")
		val BETA: Phase = Phase("b")
		val GAMMA: Phase = Phase("c")
	}
}
