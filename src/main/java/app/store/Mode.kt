/*
 * Mode compares by name alone, and hashCode follows the name to stay consistent with equals. The
 * companion's aliases share three instances, with ACTIVE, enabled, granted() and code3() all
 * returning variantB.
 */
package app.store

class Mode constructor(val name: String) {

    override fun equals(other: Any?): Boolean = when {
        other == null -> false
        this === other -> true
        other is Mode -> this.name == other.name
        else -> false
    }

    override fun hashCode(): Int = name.hashCode()


    companion object companion {
        val variantA = Mode("a")
        val variantB = Mode("b")
        val variantC = Mode("c")

        // Consent levels as stored under "gcs": unknown, granted (3) and denied (6).
        val ACTIVE = variantB
        val enabled = variantB
        fun defaultMode() = variantA
        fun granted() = variantB
        fun denied() = variantC
        fun code3() = variantB
        fun code6() = variantC
    }
}
