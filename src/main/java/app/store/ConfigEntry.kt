package app.store

import android.text.TextUtils

class ConfigEntry(
    val title: String,
    val mode: Mode,
    val variants: List<Variant>
) {
    /**
     * Modes compare by their value string, so equal copies match the companion constants.
     */
    class Mode(val value: String) {
        companion object {
            val standard = Mode("a")
            val strict = Mode("b")
            val lenient = Mode("c")
        }

        override fun equals(other: Any?): Boolean {
            if (other == null) return false
            return if (this === other) true
            else if (other !is Mode) false else TextUtils.equals(value, other.value)
        }

        override fun hashCode(): Int {
            var result = value.hashCode()
            return result
        }
    }

    /**
     * Variant keeps default identity equality, unlike Mode.
     */
    class Variant(val label: String)
}
