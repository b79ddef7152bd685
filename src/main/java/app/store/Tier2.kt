package app.store

import android.text.TextUtils

class Tier2(val name: String) {
    companion object companion {
        val free = Tier2("a")
        val trial = Tier2("b")
        val paid = Tier2("c")
        val lifetime = Tier2("d")

        // Codes stored under "rrs". Code 1 is the policy of a server answer merged into a stored
        // entry (EntryMerger), which is read at once from the local store.
        fun defaultTier() = free
        fun code1() = trial
        fun code4() = free
        fun code7() = paid
        fun other() = lifetime
    }

    /**
     * This is true only for trial and paid, compared by name, so equal copies also count.
     */
    val isTrialOrPaid: Boolean get() = this == trial || this == paid

    /**
     * Equality is by name only, not by instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (this === other) true
        else if (other !is Tier2) false else TextUtils.equals(name, other.name)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        return result
    }
}
