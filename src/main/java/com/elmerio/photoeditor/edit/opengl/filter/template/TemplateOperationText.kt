/*
 * Models a template text layer as a rotated quad plus a cached bitmap of the rendered text. The
 * quad's four corners are stored as fractions of the board size. fromJson measures the text with
 * the layer's own paint, builds a box around the given center, rotates it and normalizes the
 * corners. Assigning textStr re-fits the quad to the new text's measured size, then swaps the text
 * and re-renders the bitmap. The position array is shared state: position() returns it directly,
 * changePosition rewrites it in place, and copy() clones it.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.Size
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.GeometryUtils
import app.collage.filter.StickerFilter
import org.json.JSONObject
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * The position array holds eight floats as x/y pairs in the order left-top, right-top,
 * right-bottom, left-bottom. Each x is divided by the board width and each y by the board height.
 * bitmapKey may be null until reloadBitmap has run.
 */
class TemplateOperationText(
    bitmapKey: String?,
    private var text: String,
    val textSize: Float,
    val color: Int,
    val fontPath: String,
    val position: FloatArray,
    val boardSize: Size,
) : TemplateOperationShape(
) {

    /**
     * Replaced by reloadBitmap with the cache key of the newest rendered bitmap, or with null when
     * rendering returns nothing.
     */
    var bitmapKey: String? = bitmapKey

    var textStr: String
        get() {
            return text
        }
        set(value) {
            // changePosition must run while text still holds the old string, because it measures
            // both the old and the new text. reloadBitmap runs after the assignment so that it
            // renders the new string.
            changePosition(text, value)
            text = value
            reloadBitmap()
        }

    // Rescales the corner points around the center so the box fits the new text, keeping the rotation.
    private fun changePosition(oldText: String, newText: String) {
        // Both strings are measured with the same paint and wrap width that reloadBitmap renders
        // with, so the resized quad matches the bitmap's size.
        val oldTextSize = BitmapUtils.measureMultiline(paint, oldText, boardSize.width)
        val newTextSize = BitmapUtils.measureMultiline(paint, newText, boardSize.width)

        // The old measured size is the divisor; a side whose old size is zero is laid out from the
        // new size around the center instead of being scaled.
        val wScale = newTextSize.width.toFloat() / oldTextSize.width
        val hScale = newTextSize.height.toFloat() / oldTextSize.height
        // The pivot is the midpoint of the left-top to right-bottom diagonal, in pixels. For
        // example, corners (0.1,0.2) and (0.5,0.4) on a 1000x500 board give a pivot of (300,150).
        val pivotLeftTop = PointF(
            (position[0] + position[4]) * boardSize.width / 2.0f,
            (position[1] + position[5]) * boardSize.height / 2.0f
        )

        val leftTop = PointF(position[0] * boardSize.width, position[1] * boardSize.height)
        val rightTop = PointF(position[2] * boardSize.width, position[3] * boardSize.height)
        val leftBottom = PointF(position[6] * boardSize.width, position[7] * boardSize.height)
        val rightBottom = PointF(position[4] * boardSize.width, position[5] * boardSize.height)

        // The angle of the top edge, passed straight to cos and sin, so it is used as radians.
        val radiaOrigin = GeometryUtils.angleBetween(leftTop, rightTop)

        // The rotation formula applied with -radiaOrigin here and with radiaOrigin further down
        // forms an inverse pair. Between the two steps the quad is axis-aligned, so widths scale
        // only x and heights scale only y.
        val radia = -radiaOrigin
        val newLeftTop = PointF(
            (pivotLeftTop.x
                    + ((leftTop.x - pivotLeftTop.x) * cos(radia)
                    + (leftTop.y - pivotLeftTop.y) * sin(radia))).toFloat(),
            (pivotLeftTop.y
                    + (-(leftTop.x - pivotLeftTop.x) * sin(radia)
                    + (leftTop.y - pivotLeftTop.y) * cos(radia))).toFloat()
        )
        val newRightTop = PointF(
            (pivotLeftTop.x
                    + ((rightTop.x - pivotLeftTop.x) * cos(radia)
                    + (rightTop.y - pivotLeftTop.y) * sin(radia))).toFloat(),
            (pivotLeftTop.y
                    + (-(rightTop.x - pivotLeftTop.x) * sin(radia)
                    + (rightTop.y - pivotLeftTop.y) * cos(radia))).toFloat()
        )
        val newLeftBottom = PointF(
            (pivotLeftTop.x
                    + ((leftBottom.x - pivotLeftTop.x) * cos(radia)
                    + (leftBottom.y - pivotLeftTop.y) * sin(radia))).toFloat(),
            (pivotLeftTop.y
                    + (-(leftBottom.x - pivotLeftTop.x) * sin(radia)
                    + (leftBottom.y - pivotLeftTop.y) * cos(radia))).toFloat()
        )
        val newRightBottom = PointF(
            (pivotLeftTop.x
                    + ((rightBottom.x - pivotLeftTop.x) * cos(radia)
                    + (rightBottom.y - pivotLeftTop.y) * sin(radia))).toFloat(),
            (pivotLeftTop.y
                    + (-(rightBottom.x - pivotLeftTop.x) * sin(radia)
                    + (rightBottom.y - pivotLeftTop.y) * cos(radia))).toFloat()
        )

        // The sign is -1 for left x and top y and +1 for right x and bottom y; it only matters
        // when the old length is zero. Example: old width 100 and new width 150 give wScale 1.5,
        // so an unrotated left x of 150 around a pivot x of 200 moves to 125.
        newLeftTop.x = fitCoor(pivotLeftTop.x, newLeftTop.x, wScale, oldTextSize.width, newTextSize.width, -1f)
        newLeftTop.y = fitCoor(pivotLeftTop.y, newLeftTop.y, hScale, oldTextSize.height, newTextSize.height, -1f)
        newRightTop.x = fitCoor(pivotLeftTop.x, newRightTop.x, wScale, oldTextSize.width, newTextSize.width, 1f)
        newRightTop.y = fitCoor(pivotLeftTop.y, newRightTop.y, hScale, oldTextSize.height, newTextSize.height, -1f)
        newLeftBottom.x = fitCoor(pivotLeftTop.x, newLeftBottom.x, wScale, oldTextSize.width, newTextSize.width, -1f)
        newLeftBottom.y = fitCoor(pivotLeftTop.y, newLeftBottom.y, hScale, oldTextSize.height, newTextSize.height, 1f)
        newRightBottom.x = fitCoor(pivotLeftTop.x, newRightBottom.x, wScale, oldTextSize.width, newTextSize.width, 1f)
        newRightBottom.y = fitCoor(pivotLeftTop.y, newRightBottom.y, hScale, oldTextSize.height, newTextSize.height, 1f)

        // Rotates each scaled corner back by the original angle around the same pivot, which
        // restores the quad's tilt.
        newLeftTop.apply {
            val oldX = x
            val oldY = y
            x = (pivotLeftTop.x + ((oldX - pivotLeftTop.x) * cos(radiaOrigin) + (oldY - pivotLeftTop.y) * sin(
                radiaOrigin
            ))).toFloat()
            y =
                (pivotLeftTop.y + (-(oldX - pivotLeftTop.x) * sin(radiaOrigin) + (oldY - pivotLeftTop.y) * cos(
                    radiaOrigin
                ))).toFloat()
        }
        newRightTop.apply {
            val oldX = x
            val oldY = y
            x = (pivotLeftTop.x + ((oldX - pivotLeftTop.x) * cos(radiaOrigin) + (oldY - pivotLeftTop.y) * sin(
                radiaOrigin
            ))).toFloat()
            y =
                (pivotLeftTop.y + (-(oldX - pivotLeftTop.x) * sin(radiaOrigin) + (oldY - pivotLeftTop.y) * cos(
                    radiaOrigin
                ))).toFloat()
        }
        newLeftBottom.apply {
            val oldX = x
            val oldY = y
            x = (pivotLeftTop.x + ((oldX - pivotLeftTop.x) * cos(radiaOrigin) + (oldY - pivotLeftTop.y) * sin(
                radiaOrigin
            ))).toFloat()
            y =
                (pivotLeftTop.y + (-(oldX - pivotLeftTop.x) * sin(radiaOrigin) + (oldY - pivotLeftTop.y) * cos(
                    radiaOrigin
                ))).toFloat()
        }
        newRightBottom.apply {
            val oldX = x
            val oldY = y
            x = (pivotLeftTop.x + ((oldX - pivotLeftTop.x) * cos(radiaOrigin) + (oldY - pivotLeftTop.y) * sin(
                radiaOrigin
            ))).toFloat()
            y =
                (pivotLeftTop.y + (-(oldX - pivotLeftTop.x) * sin(radiaOrigin) + (oldY - pivotLeftTop.y) * cos(
                    radiaOrigin
                ))).toFloat()
        }

        // Divides by the board size to store fractions again, keeping the index layout with
        // right-bottom at 4 and 5 and left-bottom at 6 and 7.
        position[0] = newLeftTop.x / boardSize.width
        position[1] = newLeftTop.y / boardSize.height
        position[2] = newRightTop.x / boardSize.width
        position[3] = newRightTop.y / boardSize.height
        position[6] = newLeftBottom.x / boardSize.width
        position[7] = newLeftBottom.y / boardSize.height
        position[4] = newRightBottom.x / boardSize.width
        position[5] = newRightBottom.y / boardSize.height
    }

    private fun getCoor(p: Float, t: Float, per: Float): Float {
        // Scales t's distance from p by per. For example, p=200, t=150 and per=1.5 give 125.
        return (t - p) * per + p
    }

    // Scales like getCoor; when the old side length is zero, places t half the new length from p.
    private fun fitCoor(p: Float, t: Float, per: Float, oldLen: Int, newLen: Int, sign: Float): Float {
        // Example: oldLen 0, newLen 80, p 200 and sign -1 give 160. This avoids using per, which
        // is infinite or NaN after dividing by a zero old size.
        return if (oldLen == 0) p + sign * newLen / 2.0f else getCoor(p, t, per)
    }


    /**
     * Built on first access and then reused for both measuring and rendering. The fields it reads
     * are all vals, so it never goes stale.
     */
    val paint: TextPaint by lazy {
        initPaint()
    }

    private fun initPaint(): TextPaint {
        val paint = TextPaint()
        paint.color = color
        paint.isAntiAlias = true
        // Clamped so a template size of zero or below still yields a usable text size of 1.
        paint.textSize = max(1f, textSize)
        try {
            // If loading the font file throws, the default typeface is used, so a bad fontPath
            // does not fail the layer.
            paint.typeface = Typeface.createFromFile(fontPath)
        } catch (e: Exception) {
            paint.typeface = Typeface.DEFAULT
        }
        return paint
    }

    private fun reloadBitmap() {
        // Renders the text wrapped to the board width and stores the result in BitmapCache. Only
        // the key is kept here, and a new render replaces the previous key.
        val b = BitmapUtils.renderTextToBitmap(paint, text, boardSize.width)
        bitmapKey = b?.let {
            BitmapCache.saveBitmap(it)
        }
    }

    /**
     * The copy shares the bitmapKey string but gets its own position array, so editing one layer's
     * corners in place does not move the other. Its paint is rebuilt lazily.
     */
    override fun copy(): TemplateOperationText {
        return TemplateOperationText(
            bitmapKey, text, textSize, color, fontPath, position.clone(), boardSize
        )
    }

    /**
     * Compares by value, comparing position element by element. The lazily built paint is not part
     * of equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateOperationText

        if (bitmapKey != other.bitmapKey) return false
        if (text != other.text) return false
        if (textSize != other.textSize) return false
        if (color != other.color) return false
        if (fontPath != other.fontPath) return false
        if (!position.contentEquals(other.position)) return false
        if (boardSize != other.boardSize) return false

        return true
    }

    override fun hashCode(): Int {
        // A null bitmapKey hashes to 0 through Kotlin's nullable hashCode. position uses
        // contentHashCode to stay consistent with contentEquals in equals.
        var result = bitmapKey.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + fontPath.hashCode()
        result = 31 * result + position.contentHashCode()
        result = 31 * result + boardSize.hashCode()
        return result
    }

    override fun operationIdentify(): String {
        return text
    }

    /**
     * Returns the live array, not a copy, so a caller that writes into it moves this layer.
     */
    override fun position(): FloatArray {
        return position
    }

    /**
     * The write order must match the read order in createFromParcel field for field. Only
     * bitmapKey may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bitmapKey)
        parcel.writeString(text)
        parcel.writeFloat(textSize)
        parcel.writeInt(color)
        parcel.writeString(fontPath)
        parcel.writeFloatArray(position)
        parcel.writeSize(boardSize)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateOperationText> {
            override fun createFromParcel(parcel: Parcel): TemplateOperationText {
                // Every field except bitmapKey is force-unwrapped, so a parcel holding nulls there
                // throws here.
                return TemplateOperationText(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createFloatArray()!!,
                    parcel.readSize()!!
                )
            }

            override fun newArray(size: Int): Array<TemplateOperationText?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJson(jsonObject: JSONObject, dir: String, boardSize: Size): TemplateOperationText {
            val text = jsonObject.optString("text")
            val textSize = jsonObject.optDouble("size").toFloat()
            // An empty or unparsable color string falls back to white.
            val color = kotlin.runCatching {
                Color.parseColor(jsonObject.optString("color"))
            }.getOrDefault(Color.WHITE)

            val fontPath = "$dir/${jsonObject.optString("font")}"

            val centerJson = jsonObject.optJSONObject("center")
            val center = TemplateOperationShape.CREATOR.parsePoint(centerJson)
            // Unlike the opt reads above, getDouble throws when "rotate" is missing.
            val rotate = jsonObject.getDouble("rotate").toFloat()

            // This zero-filled array is the same instance the new object stores, so filling it
            // later sets the layer's corners.
            val position = FloatArray(8)
            val operationText = TemplateOperationText(
                null, text, textSize, color, fontPath, position, boardSize
            )
            // The object is built before its corners are known because measurement needs its
            // paint, with the template's font and size.
            val textSizeInImage =
                BitmapUtils.measureMultiline(operationText.paint, operationText.text, boardSize.width)

            // An axis-aligned box the size of the measured text, centered on center.
            val pLT = PointF(
                center.x - textSizeInImage.width / 2.0f,
                center.y - textSizeInImage.height / 2.0f
            )
            val pRT = PointF(
                center.x + textSizeInImage.width / 2.0f,
                center.y - textSizeInImage.height / 2.0f
            )
            val pLB = PointF(
                center.x - textSizeInImage.width / 2.0f,
                center.y + textSizeInImage.height / 2.0f
            )
            val pRB = PointF(
                center.x + textSizeInImage.width / 2.0f,
                center.y + textSizeInImage.height / 2.0f
            )
            // Converts degrees to radians; for example, 90 becomes about 1.5708.
            val radia = rotate * PI / 180

            // Uses the same rotation formula as changePosition, applied to each corner's offset
            // from center.
            val x = center.x + ((pLT.x - center.x) * cos(radia) + (pLT.y - center.y) * sin(radia))
            val y = center.y + (-(pLT.x - center.x) * sin(radia) + (pLT.y - center.y) * cos(radia))
            val newPLT = PointF(x.toFloat(), y.toFloat())

            val x1 = center.x + ((pRT.x - center.x) * cos(radia) + (pRT.y - center.y) * sin(radia))
            val y1 = center.y + (-(pRT.x - center.x) * sin(radia) + (pRT.y - center.y) * cos(radia))
            val newPRT = PointF(x1.toFloat(), y1.toFloat())

            val x2 = center.x + ((pLB.x - center.x) * cos(radia) + (pLB.y - center.y) * sin(radia))
            val y2 = center.y + (-(pLB.x - center.x) * sin(radia) + (pLB.y - center.y) * cos(radia))
            val newPLB = PointF(x2.toFloat(), y2.toFloat())

            val x3 = center.x + ((pRB.x - center.x) * cos(radia) + (pRB.y - center.y) * sin(radia))
            val y3 = center.y + (-(pRB.x - center.x) * sin(radia) + (pRB.y - center.y) * cos(radia))
            val newPRB = PointF(x3.toFloat(), y3.toFloat())

            // The order left-top, right-top, right-bottom, left-bottom matches the index layout
            // that changePosition reads.
            val positionInScreen = floatArrayOf(
                newPLT.x,
                newPLT.y,
                newPRT.x,
                newPRT.y,
                newPRB.x,
                newPRB.y,
                newPLB.x,
                newPLB.y,
            )
            // Receives the pixel corners, the board size and position, the array already held by
            // operationText. Whatever it writes into position becomes the layer's stored corners.
            StickerFilter.helper.normalizePosition(
                positionInScreen,
                position,
                boardSize.width,
                boardSize.height
            )

            // The layer was created with a null bitmapKey. This render fills it in once the text
            // and corners are set.
            operationText.reloadBitmap()

            return operationText
        }
    }
}
