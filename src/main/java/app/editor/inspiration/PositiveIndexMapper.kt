package app.editor.inspiration

import androidx.arch.core.util.Function

/**
 * If the [Int] data greater 0, return true, otherwise false.
 */
object PositiveIndexMapper : Function<Int, Boolean> {

    /**
     * Index 0 gives false, so back is disabled on the first history entry. A null input throws.
     */
    override fun apply(input: Int?): Boolean {
        return input!! > 0
    }
}
