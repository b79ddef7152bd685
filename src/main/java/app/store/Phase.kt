/*
 * Phase wraps a string id and compares and hashes by that id alone. The companion maps aliases
 * onto three values: apn, default, code2 and defaultPhase give ALPHA; theme, primary, code3 and
 * betaPhase give BETA; secondary and code6 give GAMMA.
 */
package app.store

import android.text.TextUtils

class Phase(val id: String) {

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

		// Event types stored under "et": app events 2, topic events 3 and 6.
		val apn = ALPHA
		val theme = BETA
		val primary = BETA
		val secondary = GAMMA
		val default = ALPHA
		fun alpha() = ALPHA
		fun beta() = BETA
		fun gamma() = GAMMA
		fun code2() = ALPHA
		fun code3() = BETA
		fun code6() = GAMMA
		fun defaultPhase() = ALPHA
		fun betaPhase() = BETA
	}
}
