package app.store

class Mode constructor(val name: String) {

    /**
     * Equality and hash depend on name only, so Mode("a") equals variantA.
     */
    override fun equals(other: Any?): Boolean = when {
        other == null -> false
        this === other -> true
        other is Mode -> this.name == other.name
        else -> false
    }

    override fun hashCode(): Int = name.hashCode()


    companion object {
        val variantA = Mode("a")
        val variantB = Mode("b")
        val variantC = Mode("c")
    }
}
