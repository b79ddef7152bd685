package app.collage

import android.graphics.PointF
import org.json.JSONObject
import java.io.InputStream

/**
 * Reads a collage layout: {"shapes": [[[x, y], [x, y], ...], ...]}, one polygon per photo cell,
 * with points from 0 to 1 across the collage's width and height.
 */
class ShapeParser(inputStream: InputStream, val name: String) {
    val shapes: List<CollageTemplateShape>

    init {
        val json = JSONObject(inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
        val array = json.getJSONArray("shapes")
        shapes = (0 until array.length()).map { index ->
            val points = array.getJSONArray(index)
            CollageTemplateShape((0 until points.length()).map {
                val point = points.getJSONArray(it)
                PointF(point.getDouble(0).toFloat(), point.getDouble(1).toFloat())
            })
        }
    }
}
