package app.store

import android.text.TextUtils

class AdNetwork(val id: String) {

	/**
	 * Equality compares ids only, so AdNetwork("b") equals AdNetwork.BETA.
	 */
	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (this === other) {
			return true
		}
		if (other is AdNetwork) {
			return TextUtils.equals(id, other.id)
		}
		return false
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	companion object{
		val ALPHA: AdNetwork = AdNetwork("a")
		val BETA: AdNetwork = AdNetwork("b")

		// Codes stored under "ot": 6 and 9.
		val primary = ALPHA
		val secondary = BETA
		fun code6() = ALPHA
		fun code9() = BETA
	}
}
