package app.collage.filter

/**
 * Corner slots of a quad (x,y pairs of left-top, right-top, right-bottom, left-bottom) and their
 * mapping from pixels to -1..1, as ElementDataProvider holds them.
 */
object Vertex {
    const val leftTopX = 0
    const val leftTopY = 1
    const val rightTopX = 2
    const val rightTopY = 3
    const val rightBottomX = 4
    const val rightBottomY = 5
    const val leftBottomX = 6
    const val leftBottomY = 7

    fun normalizeVertices(origin: FloatArray, normalized: FloatArray, width: Float, height: Float) =
        ElementDataProvider.normalizeVertices(origin, normalized, width, height)
}
