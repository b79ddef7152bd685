/*
 * Defines Stage as a value type compared by its name, with four shared instances, each also
 * returned by one named function; onChange(), for example, gives published.
 */
package app.store

import android.text.TextUtils

class Stage(val name: String) {
    companion object companion {
        val draft = Stage("a")
        val review = Stage("b")
        val published = Stage("c")
        val archived = Stage("d")

        fun always() = draft
        fun onLabelChange() = review
        fun onChange() = published
        fun onUpdate() = archived
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (this === other) true
        else if (other !is Stage) false else TextUtils.equals(name, other.name)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        return result
    }
}
