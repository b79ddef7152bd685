/*
 * Defines Frequency as a value type compared by its name, with six shared instances and aliases
 * that map other names onto them.
 */
package app.store

import android.text.TextUtils

class Frequency(val name: String) {
    companion object companion {
        val daily = Frequency("a")
        val weekly = Frequency("b")
        val monthly = Frequency("c")
        val yearly = Frequency("d")
        val never = Frequency("e")
        val custom = Frequency("f")

        // Upload occasions, as BehaviourListJsonWriter names them.
        val immediately = daily
        val userActionStop = weekly
        val onPause = monthly
        val apnStart = yearly
        val loadConfigFinished = never
        fun daily() = daily
        fun weekly() = weekly
        /**
         * The aliases cross over: twiceWeekly() returns the yearly instance, standard() returns
         * never, and immediate() returns custom.
         */
        fun twiceWeekly() = apnStart
        fun immediate() = custom
        fun standard() = loadConfigFinished
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (this === other) true
        else if (other !is Frequency) false else TextUtils.equals(name, other.name)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        return result
    }
}
