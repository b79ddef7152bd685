package app.store

import android.text.TextUtils

class Mode2(val id: String) {

	/**
	 * Equality compares ids only, so Mode2("b") equals Mode2.BETA.
	 */
	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (this === other) {
			return true
		}
		if (other is Mode2) {
			return TextUtils.equals(id, other.id)
		}
		return false
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	companion object{
		val ALPHA: Mode2 = Mode2("a")
		val BETA: Mode2 = Mode2("b")

		// Codes stored under "ot": 6 and 9.
		val primary = ALPHA
		val secondary = BETA
		fun code6() = ALPHA
		fun code9() = BETA
	}
}
