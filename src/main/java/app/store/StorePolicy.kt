package app.store

import android.text.TextUtils

class StorePolicy(val name: String) {
    companion object companion {
        val free = StorePolicy("a")
        val trial = StorePolicy("b")
        val paid = StorePolicy("c")
        val lifetime = StorePolicy("d")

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
        else if (other !is StorePolicy) false else TextUtils.equals(name, other.name)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        return result
    }
}
