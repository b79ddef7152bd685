/*
 * Parses JSON arrays for sticker layers. parsePoints turns object entries into CheckPoint values
 * holding index, x and y, and skips entries that are not objects. parseIndices reads a plain list
 * of integers.
 */
package sticker.layer

import app.sticker.parser.StickerParser
import sticker.layer.CheckPoint as IndexedPoint
import org.json.JSONArray
import org.json.JSONObject

class LayerParser(val jsonArray: JSONArray?, val stickerFilePath: String) : StickerParser<List<Layer>> {

    fun parsePoints(array: JSONArray): List<IndexedPoint> {
        val list = ArrayList<IndexedPoint>()
        for (i in 0 until array.length()) {
            val item = array.get(i)
            if (item is JSONObject) {
                // optInt and optDouble fall back to 0 and NaN for missing keys, so a point with no
                // "x" gets NaN.
                list.add(IndexedPoint(item.optInt("index"), item.optDouble("x"), item.optDouble("y")))
            }
        }
        return list
    }

    fun parseIndices(array: JSONArray): List<Int> {
        val list = ArrayList<Int>()
        for (i in 0 until array.length()) {
            // The cast throws ClassCastException for any element that is not an Integer, such as
            // 2.0 or a Long value.
            list.add(array.get(i) as Int)
        }
        return list
    }

    /** The name BrataNixInfoParser calls it by. */
    fun parseIndexes(array: JSONArray): List<Int> = parseIndices(array)
}
