/*
 * Describes one picture placed in a template: a bitmap key from BitmapCache, an optional mask key,
 * four corners stored as eight board-relative floats, a list of filter operations and some flags.
 * parsePicture builds it from a template JSON entry. It loads the picture and mask from the
 * template directory, then parses the four corners and the nested filter list, and returns null
 * when the picture bitmap loads as null. When a user bitmap replaces the picture,
 * autoResizingUserBitmap caches it and ensures a feather operation is present. Unless a multi-copy
 * operation exists, it also reshapes the corner quad to the bitmap's aspect ratio. glPosition
 * gives the corners to rendering, swapping left and right when mirrored, and the Parcelable
 * members carry the whole state through a Parcel in a fixed field order.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Size
import app.collage.filter.StickerFilter
import app.bitmap.BitmapCache
import app.bitmap.GeometryUtils
import org.json.JSONObject
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The position array passed in is kept by reference, not copied. autoResizingUserBitmap writes new
 * corners into it, and glPosition and position() hand it out as is, so any holder of that array
 * sees the changes; only copy() clones it.
 */
class TemplateOperationPicture(
    var mBitmapKey: String,
    val maskBitmapKey: String?,
    var position: FloatArray,
    val operationList: MutableList<TemplateOperationFilter>,
    val alpha: Float = 1f,
    var mirror: Boolean = false,
    var hasChange: Boolean = false,
    val boardSize: Size,
    var isClickToChange: Boolean = false
) : TemplateOperationShape() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateOperationPicture> = PictureCreator()
        /**
         * Returns null only when the picture bitmap loads as null; a mask that loads as null just
         * leaves maskBitmapKey null. The mask path is always built inside dir, so whether a mask
         * appears depends only on what loadBitmapSampled returns for it.
         */
        fun parsePicture(json: JSONObject, dir: String, boardSize: Size, viewRect: RectF?): TemplateOperationPicture? {
            val picturePath = "$dir/${json.optString("path")}"
            val maskPath = "$dir/${json.optString("maskPath")}"
            val alpha = json.optDouble("alpha", 1.0).toFloat()
            val bitmap = loadBitmapSampled(picturePath)
            if (bitmap != null) {
                val maskBitmap = loadBitmapSampled(maskPath)
                val pointLeftTop = TemplateOperationShape.CREATOR.parsePoint(json.optJSONObject("leftTop"))
                val pointRightTop = TemplateOperationShape.CREATOR.parsePoint(json.optJSONObject("rightTop"))
                val pointLeftBottom = TemplateOperationShape.CREATOR.parsePoint(json.optJSONObject("leftBottom"))
                val pointRightBottom = TemplateOperationShape.CREATOR.parsePoint(json.optJSONObject("rightBottom"))
                // Corners go in clockwise order, left-top, right-top, right-bottom, left-bottom,
                // with x before y, matching the index constants of TemplateOperationShape.
                val position = floatArrayOf(
                    pointLeftTop.x, pointLeftTop.y,
                    pointRightTop.x, pointRightTop.y,
                    pointRightBottom.x, pointRightBottom.y,
                    pointLeftBottom.x, pointLeftBottom.y
                )
                // toBoardPositions fills trimPosition from the raw JSON corners using the board
                // size. The picture keeps trimPosition, and autoResizingUserBitmap later treats
                // those eight values as fractions of boardSize.
                val trimPosition = FloatArray(8)
                StickerFilter.helper.toBoardPositions(position, trimPosition, boardSize.width, boardSize.height)
                val filters = mutableListOf<TemplateOperationFilter>()
                val filterArray = json.optJSONArray("filter")
                // A missing filter array gives a size of zero, so the loop is skipped and the
                // picture gets an empty operation list. Entries that parse to anything other than
                // a TemplateOperationFilter, including null, are dropped.
                val filterSize = filterArray?.length() ?: 0
                for (index in 0 until filterSize) {
                    val filter = parseOperation(filterArray?.optJSONObject(index),
                        dir,
                        boardSize,
                        viewRect
                    )

                    if (filter is TemplateOperationFilter) {
                        filters.add(filter)
                    }
                }
                // saveBitmap runs for the mask only when it loaded. alpha comes from the JSON with
                // a default of 1, while mirror, hasChange and isClickToChange start false.
                return TemplateOperationPicture(
                    saveBitmap(bitmap, picturePath), maskBitmap?.let { saveBitmap(maskBitmap, maskPath) }, trimPosition,
                    filters, alpha, boardSize = boardSize
                )
            }
            return null
        }
    }

    /**
     * Reused output buffer for the mirrored corners, so each mirrored read of glPosition
     * overwrites what the previous read returned.
     */
    private val mirrorArray = FloatArray(8)

    var bitmapKey: String = mBitmapKey

    /**
     * Steps run in a fixed order: the new bitmap is cached and both key fields point at it, then a
     * TemplateOperationFeatherInfo is inserted at the head of operationList when none exists, and
     * only then is the multi-copy check made. A picture with a TemplateOperationMultiCopyInfo
     * therefore still gets the new key and the feather operation but keeps its corners unchanged.
     */
    fun autoResizingUserBitmap(bitmap: Bitmap) {
        bitmapKey = BitmapCache.saveBitmap(bitmap)
        mBitmapKey = bitmapKey

        var findFeatherShape = false
        for (op in operationList) {
            if (op is TemplateOperationFeatherInfo) {
                findFeatherShape = true
                break
            }
        }
        if (!findFeatherShape) {
            operationList.add(0, TemplateOperationFeatherInfo())
        }

        for (op in operationList) {
            if (op is TemplateOperationMultiCopyInfo) {
                return
            }
        }

        // Corners are scaled from board fractions to board pixels so edge lengths compare in real
        // proportions; length01 is the top edge and length02 the left edge.
        val topLeft = PointF(position[TOP_LEFT_X] * boardSize.width, position[TOP_LEFT_Y] * boardSize.height)
        val topRight = PointF(position[TOP_RIGHT_X] * boardSize.width, position[TOP_RIGHT_Y] * boardSize.height)
        val bottomLeft = PointF(position[BOTTOM_LEFT_X] * boardSize.width, position[BOTTOM_LEFT_Y] * boardSize.height)
        val bottomRight = PointF(position[BOTTOM_RIGHT_X] * boardSize.width, position[BOTTOM_RIGHT_Y] * boardSize.height)
        val length01 = sqrt((topLeft.x - topRight.x).pow(2) + (topLeft.y - topRight.y).pow(2))
        val length02 = sqrt((topLeft.x - bottomLeft.x).pow(2) + (topLeft.y - bottomLeft.y).pow(2))
        val finalTL: PointF
        val finalTR: PointF
        val finalBL: PointF
        val finalBR: PointF
        // When the top edge is shorter than the left edge, the left-edge length is kept and the
        // horizontal half-extent is recomputed from the bitmap aspect ratio, anchored on the top
        // and bottom edge midpoints. Example: board 1000x1000 with top-left (0.1,0.1), top-right
        // (0.5,0.1) and bottom-left (0.1,0.9) gives length01 400 and length02 800. A 1200x800
        // bitmap then gives distance 800*1200/800/2 = 600, which is passed to interpolatePoint
        // with each midpoint and its original corner.
        if (length01 < length02) {
            val topCenter = PointF((topLeft.x + topRight.x) / 2f, (topLeft.y + topRight.y) / 2f)
            val bottomCenter = PointF((bottomLeft.x + bottomRight.x) / 2f, (bottomLeft.y + bottomRight.y) / 2f)
            val distance = length02 * bitmap.width / bitmap.height / 2f
            finalTL = PointF().apply {
                GeometryUtils.interpolatePoint(topCenter, topLeft, distance, this)
            }
            finalTR = PointF().apply {
                GeometryUtils.interpolatePoint(topCenter, topRight, distance, this)
            }
            finalBL = PointF().apply {
                GeometryUtils.interpolatePoint(bottomCenter, bottomLeft, distance, this)
            }
            finalBR = PointF().apply {
                GeometryUtils.interpolatePoint(bottomCenter, bottomRight, distance, this)
            }
        } else {
            // Otherwise, including equal edges, the top-edge length is kept and the vertical
            // half-extent follows the bitmap, measured from the left and right edge midpoints. For
            // length01 800 and a 400x300 bitmap, distance is 800*300/400/2 = 300.
            val leftCenter = PointF((topLeft.x + bottomLeft.x) / 2f, (topLeft.y + bottomLeft.y) / 2f)
            val rightCenter = PointF((topRight.x + bottomRight.x) / 2f, (topRight.y + bottomRight.y) / 2f)
            val distance = length01 * bitmap.height / bitmap.width / 2f
            finalTL = PointF().apply {
                GeometryUtils.interpolatePoint(leftCenter, topLeft, distance, this)
            }
            finalBL = PointF().apply {
                GeometryUtils.interpolatePoint(leftCenter, bottomLeft, distance, this)
            }
            finalTR = PointF().apply {
                GeometryUtils.interpolatePoint(rightCenter, topRight, distance, this)
            }
            finalBR = PointF().apply {
                GeometryUtils.interpolatePoint(rightCenter, bottomRight, distance, this)
            }
        }
        Log.d(
            "OperationPicture",
            "autoResizingUserBitmap: ${boardSize.width} ++ ${boardSize.height}$finalTL -- $finalTR -- $finalBL -- $finalBR"
        )
        // New corners are converted back to board fractions and written into position in place, so
        // glPosition and position() reflect them at once.
        position[TOP_LEFT_X] = finalTL.x / boardSize.width
        position[TOP_LEFT_Y] = finalTL.y / boardSize.height
        position[TOP_RIGHT_X] = finalTR.x / boardSize.width
        position[TOP_RIGHT_Y] = finalTR.y / boardSize.height
        position[BOTTOM_LEFT_X] = finalBL.x / boardSize.width
        position[BOTTOM_LEFT_Y] = finalBL.y / boardSize.height
        position[BOTTOM_RIGHT_X] = finalBR.x / boardSize.width
        position[BOTTOM_RIGHT_Y] = finalBR.y / boardSize.height
    }

    /**
     * Unmirrored, this returns the live position array itself. Mirrored, it returns mirrorArray
     * with the left and right corners of each row swapped, which flips the picture horizontally
     * without touching position.
     */
    @get:JvmName("getGLPosition")
    val glPosition: FloatArray
        get() = if (!mirror) {
            position
        } else {
            mirrorArray[TOP_LEFT_X] = position[TOP_RIGHT_X]
            mirrorArray[TOP_LEFT_Y] = position[TOP_RIGHT_Y]
            mirrorArray[TOP_RIGHT_X] = position[TOP_LEFT_X]
            mirrorArray[TOP_RIGHT_Y] = position[TOP_LEFT_Y]
            mirrorArray[BOTTOM_RIGHT_X] = position[BOTTOM_LEFT_X]
            mirrorArray[BOTTOM_RIGHT_Y] = position[BOTTOM_LEFT_Y]
            mirrorArray[BOTTOM_LEFT_X] = position[BOTTOM_RIGHT_X]
            mirrorArray[BOTTOM_LEFT_Y] = position[BOTTOM_RIGHT_Y]
            mirrorArray
        }

    /**
     * The identity follows mBitmapKey, so it changes after autoResizingUserBitmap stores a new
     * bitmap.
     */
    override fun operationIdentify() = mBitmapKey

    /**
     * Only the corners are deep-copied: position is cloned, but the new operation list holds the
     * same operation objects and boardSize is shared.
     */
    override fun copy(): TemplateOperationPicture =
        TemplateOperationPicture(
            mBitmapKey,
            maskBitmapKey,
            position.clone(),
            operationList.toMutableList(),
            alpha,
            mirror,
            hasChange,
            boardSize,
            isClickToChange
        )

    override fun position(): FloatArray = position

    /**
     * Compares keys, corner contents, operations, alpha and all three flags. boardSize is not
     * compared, so pictures differing only in board size are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateOperationPicture

        if (mBitmapKey != other.mBitmapKey) return false
        if (maskBitmapKey != other.maskBitmapKey) return false
        if (!position.contentEquals(other.position)) return false
        if (operationList != other.operationList) return false
        if (alpha != other.alpha) return false
        if (mirror != other.mirror) return false
        if (hasChange != other.hasChange) return false
        if (isClickToChange != other.isClickToChange) return false

        return true
    }

    /**
     * Uses the 31-multiplier pattern over a subset of the fields equals compares, with
     * contentHashCode for the corner array, so equal pictures hash alike.
     */
    override fun hashCode(): Int {
        var result = mBitmapKey.hashCode()
        result = 31 * result + (maskBitmapKey?.hashCode() ?: 0)
        result = 31 * result + position.contentHashCode()
        result = 31 * result + operationList.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + mirror.hashCode()
        result = 31 * result + hasChange.hashCode()
        return result
    }

    /**
     * The field order here is the order createFromParcel reads back: keys, corners, an operation
     * count followed by each operation, alpha, booleans encoded as 0 or 1 ints, board size, then
     * isClickToChange.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mBitmapKey)
        parcel.writeString(maskBitmapKey)
        parcel.writeFloatArray(position)
        parcel.writeInt(operationList.size)
        operationList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeFloat(alpha)
        parcel.writeInt(if (mirror) 1 else 0)
        parcel.writeInt(if (hasChange) 1 else 0)
        parcel.writeSize(boardSize)
        parcel.writeInt(if (isClickToChange) 1 else 0)
    }

    class PictureCreator : Parcelable.Creator<TemplateOperationPicture> {
        override fun createFromParcel(parcel: Parcel): TemplateOperationPicture {
            val bitmapPath = parcel.readString()
            val maskPath = parcel.readString()
            val position = parcel.createFloatArray()
            var operationSize = parcel.readInt()
            val operations = mutableListOf<TemplateOperationFilter>()
            // Reads exactly the count written before the operations, decrementing to zero, and
            // restores each one with this class's class loader.
            while (operationSize != 0) {
                operations += parcel.readParcelable<TemplateOperationFilter>(TemplateOperationPicture::class.java.classLoader)
                operationSize--
            }
            val alpha = parcel.readFloat()
            val mirror = parcel.readInt() != 0
            val hasChange = parcel.readInt() != 0
            val boardSize = parcel.readSize()
            val isClicked = parcel.readInt() != 0
            
            // A null bitmap key or corner array in the parcel makes the !! throw a
            // NullPointerException instead of producing a picture.
            return TemplateOperationPicture(
                bitmapPath!!,
                maskPath,
                position!!,
                operations,
                alpha,
                mirror,
                hasChange,
                boardSize,
                isClicked
            )
        }

        override fun newArray(size: Int): Array<TemplateOperationPicture?> = arrayOfNulls(size)

    }
}
