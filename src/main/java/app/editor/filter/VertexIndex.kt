package app.editor.filter

import app.collage.filter.ElementDataProvider

/**
 * Slots of the four corners in an eight-float position array (first corner at 0 and 1, then
 * clockwise), and the mapping of pixel positions into the -1..1 range the renderer reads.
 */
object VertexIndex {
    fun firstX() = ElementDataProvider.INDEX_ZERO
    fun firstY() = ElementDataProvider.INDEX_ONE
    fun secondX() = ElementDataProvider.INDEX_TWO
    fun secondY() = ElementDataProvider.INDEX_THREE
    fun thirdX() = ElementDataProvider.INDEX_FOUR
    fun thirdY() = ElementDataProvider.INDEX_FIVE
    fun fourthX() = ElementDataProvider.INDEX_SIX
    fun fourthY() = ElementDataProvider.INDEX_SEVEN

    fun toNormalized(origin: FloatArray, normalized: FloatArray, width: Int, height: Int) =
        ElementDataProvider.normalizeVertices(origin, normalized, width.toFloat(), height.toFloat())
}
