/*
 * Holds a titled entry with a Mode and its Variant labels. Mode is a value type compared by its
 * text, with three shared instances reached under several alias names.
 */
package app.store

import android.text.TextUtils

class ConfigEntry(
    val title: String,
    val mode: Mode,
    val variants: List<Variant>
) {
    class Mode(val value: String) {
        companion object companion {
            val standard = Mode("a")
            val strict = Mode("b")
            val lenient = Mode("c")

            // Value forms of a custom user property; "ct" stores 4 for string, 5 for boolean and
            // 6 for number, which is the form when none is named.
            val default = standard
            /**
             * Each alias returns one of the three shared objects, so string, default and
             * getStringMode() all give the very instance that standard holds.
             */
            val primary = strict
            val secondary = lenient
            val string = standard
            val boolean = strict
            val number = lenient
            fun getStringMode() = standard
            fun getBooleanMode() = strict
            fun getDefaultMode() = lenient
            fun stringMode() = standard
            fun booleanMode() = strict
            fun doubleMode() = lenient
        }

        /**
         * Equality goes by value text alone, so a new Mode("a") equals standard, and hashCode uses
         * the same text to stay consistent.
         */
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

    class Variant(val label: String)
}
