/*
 * Describes one sticker on a template board: a bitmap cache key plus eight floats for its four
 * corners. The corners are stored in the order left-top, right-top, right-bottom, left-bottom, as
 * produced by StickerFilter.mapPositions. parseSticker builds a sticker from template JSON, either
 * from a percent layout (centre, size and angle within a container) or from four explicit points.
 * It loads and caches the bitmap and gathers control ids. calculateShapePosition later overwrites
 * the key and corners with a watermark placed at the board's bottom-left, and writeToParcel and
 * CREATOR carry all five fields in the same order.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF

import com.elmerio.photoeditor.PhotoApplication

import app.bitmap.GeometryUtils
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import app.collage.filter.layer.DimensionSelector
import app.collage.filter.StickerFilter

import java.util.Arrays
import kotlin.math.cos
import kotlin.math.sin

import org.json.JSONObject

import photoeditor.collage.maker.photo.editor.R

/**
 * position is expected to hold eight floats, because calculateShapePosition copies exactly eight
 * mapped values into it in place.
 */
class TemplateOperationSticker(
        var bitmapKey: String?,
        var position: FloatArray,
        val canOperate: Boolean = true,//是否可操作
        private var stickerId: String? = null, // id
        private var controllIDList: MutableList<String?> = arrayListOf()//绑定模板id
) : TemplateOperationShape() {

    /**
     * The position array is duplicated, but the copy is given the same control id list object, so
     * later adds through either sticker show up in both.
     */
    override fun copy(): TemplateOperationSticker {
        return TemplateOperationSticker(bitmapKey, Arrays.copyOf(position, position.size), canOperate).also {
            it.stickerId = stickerId
            it.controllIDList = controllIDList
        }
    }

    override fun operationIdentify(): String {
        return bitmapKey ?: ""
    }

    /**
     * Returns the live array rather than a copy, so callers see in-place updates made by
     * calculateShapePosition.
     */
    override fun position(): FloatArray {
        return position
    }


    fun stickerId(): String? {
        return stickerId

    }

    fun controllIDList(): List<String?> {
        return controllIDList
    }

    /**
     * Equality looks only at the bitmap key and the position contents; canOperate, stickerId and
     * the control ids are ignored, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateOperationSticker

        if (bitmapKey != other.bitmapKey) return false
        if (!Arrays.equals(position, other.position)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmapKey?.hashCode() ?: 0
        result = 31 * result + Arrays.hashCode(position)
        return result
    }

    //获取原始贴纸图标坐标
    fun calculateShapePosition(matrix: Matrix, boardSize: Size) {
        // The matrix's X scale sets how large the watermark margins and size are. A scale below 1
        // is inverted, so 0.5 and 2 both give a divisor of 2.
        var matrixScale = GeometryUtils.getScaleX(matrix);
        Log.d("OperationSticker", "matrixScale: ${matrixScale}")
        // 设置水印图片

        val originWatermarkBitmap = BitmapUtils.decodeResourceNoScale(PhotoApplication.instance.baseContext.resources, R.drawable.watermark)
        // Every call decodes the watermark resource, stores a new cache entry and replaces
        // whatever bitmapKey the sticker had.
        bitmapKey = BitmapCache.saveBitmap(originWatermarkBitmap)
        // 数值修正
        if (matrixScale < 1f) {
            matrixScale = 1 / matrixScale
        }
        // Worked example: a 200×60 watermark with a divisor of 2 on a 1000-high board gives left
        // 8, bottom 6 and a 100×30 size. That places LT at (8, 964) and RB at (108, 994).
        val left = 16f / matrixScale
        val bottom = 12f / matrixScale
        val wmWidth = originWatermarkBitmap.width / matrixScale
        val wmHeight = originWatermarkBitmap.height / matrixScale


        val LTPoint = PointF(left, boardSize.height - wmHeight - bottom)
        val RTPoint = PointF(left + wmWidth, boardSize.height - wmHeight - bottom)
        val LBPoint = PointF(left, boardSize.height - bottom)
        val RBPoint = PointF(left + wmWidth, boardSize.height - bottom)

        // Corners run clockwise from left-top, the same order parseSticker uses for both of its
        // layouts.
        val targetPositions = floatArrayOf(LTPoint.x, LTPoint.y, RTPoint.x, RTPoint.y, RBPoint.x, RBPoint.y, LBPoint.x, LBPoint.y)
        val mappedPositions = FloatArray(8)
        StickerFilter.mapPositions(targetPositions, mappedPositions, boardSize.width, boardSize.height)
        // Writes into the existing array instead of assigning a new one, so anyone holding
        // position() sees the new corners.
        mappedPositions.copyInto(position())
    }


    /**
     * The write order must match the read order in createFromParcel; changing one without the
     * other shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bitmapKey)
        parcel.writeFloatArray(position)
        parcel.writeInt(if (canOperate) 1 else 0)
        parcel.writeString(stickerId)
        parcel.writeStringList(controllIDList)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateOperationSticker> = object : Parcelable.Creator<TemplateOperationSticker> {

            // The !! calls rely on writeToParcel always writing a non-null array and list.
            override fun createFromParcel(parcel: Parcel): TemplateOperationSticker {
                return TemplateOperationSticker(
                        parcel.readString(),
                        parcel.createFloatArray()!!,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<TemplateOperationSticker?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A positionType of "percent" selects the percent layout, and any other or missing value
         * falls to the four-point layout. Both branches return null if the bitmap at dir/path
         * cannot be loaded.
         */
        fun parseSticker(jsonObject: JSONObject, dir: String, boardSize: Size, containRect: RectF?): TemplateOperationSticker? {
            val positionType = jsonObject.optString("positionType")
            val path = "$dir/${jsonObject.optString("path")}"
            return if (positionType == "percent") {
                //百分比布局
                val bitmap = TemplateOperation.loadBitmapSampled(path) ?: return null
                val centerX = jsonObject.optJSONObject("perCenter")?.optDouble("x") ?: 0.0
                val centerY = jsonObject.optJSONObject("perCenter")?.optDouble("y") ?: 0.0
                val targetType0 = jsonObject.optJSONObject("width")?.optString("target") ?: ""
                val valueType0 = jsonObject.optJSONObject("width")?.optDouble("value") ?: 0.0
                val targetType1 = jsonObject.optJSONObject("height")?.optString("target") ?: ""
                val valueType1 = jsonObject.optJSONObject("height")?.optDouble("value") ?: 0.0
                val containID = jsonObject.optString("containID")
                //旋转角度
                val angle = jsonObject.optDouble("angle", 0.0)
                // Only the "portrait" container id with a non-null containRect positions the
                // sticker inside that rect; otherwise the whole board is the container.
                val contain = if (containID == "portrait" && containRect != null) {
                    containRect
                } else RectF(0f, 0f, boardSize.width.toFloat(), boardSize.height.toFloat())

                //图标的中心点坐标
                val centerPoint = PointF((contain.left + contain.width() * centerX).toFloat(), (contain.top + contain.height() * centerY).toFloat())
                // The starting size is the bitmap's own pixel size, kept when neither width nor
                // height has a positive value.
                var newWidth = bitmap.width.toFloat()
                var newHeight = bitmap.height.toFloat()
                // A positive value scales whichever container dimension DimensionSelector picks
                // for the target. For example, 0.25 of a selected 400 gives a width of 100.
                if (valueType0 > 0f) {
                    newWidth = (valueType0 * DimensionSelector.selectDimension(SizeF(contain.width(), contain.height()), targetType0)).toFloat()
                }
                if (valueType1 > 0f) {
                    newHeight = (valueType1 * DimensionSelector.selectDimension(SizeF(contain.width(), contain.height()), targetType1)).toFloat()
                }
                // When only one side is given, the other follows the bitmap's aspect ratio. A
                // 200×100 bitmap with width 100 gets height 50.
                if (valueType0 > 0f && valueType1 <= 0f) {
                    //等比
                    newHeight = bitmap.height * newWidth / bitmap.width
                }
                if (valueType0 <= 0f && valueType1 > 0f) {
                    //等比
                    newWidth = bitmap.width * newHeight / bitmap.height
                }

                // The minimum is 20 screen pixels expressed in board pixels; a 1080 screen and a
                // 2160 board give 40. Each side is clamped separately, so clamping can change the
                // aspect ratio.
                var minSize = 20f / ScreenUtils.screenWidth * boardSize.width
                val adjustNewWidth: Double = Math.max(newWidth, minSize).toDouble()
                val adjustNewHeight: Double = Math.max(newHeight, minSize).toDouble()

                val adjustLeftTop = PointF((centerPoint.x - adjustNewWidth / 2).toFloat(), (centerPoint.y - adjustNewHeight / 2).toFloat())
                val adjustRightTop = PointF((centerPoint.x + adjustNewWidth / 2).toFloat(), (centerPoint.y - adjustNewHeight / 2).toFloat())
                val adjustLeftBottom = PointF((centerPoint.x - adjustNewWidth / 2).toFloat(), (centerPoint.y + adjustNewHeight / 2).toFloat())
                val adjustRightBottom = PointF((centerPoint.x + adjustNewWidth / 2).toFloat(), (centerPoint.y + adjustNewHeight / 2).toFloat())

                // 绕中心点旋转四个角
                val arcDegree = Math.PI * angle / 180
                val lt = PointF(((adjustLeftTop.x - centerPoint.x) * cos(arcDegree) - (adjustLeftTop.y - centerPoint.y) * sin(arcDegree) + centerPoint.x).toFloat(), ((adjustLeftTop.x - centerPoint.x) * sin(arcDegree) + (adjustLeftTop.y - centerPoint.y) * cos(arcDegree) + centerPoint.y).toFloat())
                val rt = PointF(((adjustRightTop.x - centerPoint.x) * cos(arcDegree) - (adjustRightTop.y - centerPoint.y) * sin(arcDegree) + centerPoint.x).toFloat(), ((adjustRightTop.x - centerPoint.x) * sin(arcDegree) + (adjustRightTop.y - centerPoint.y) * cos(arcDegree) + centerPoint.y).toFloat())
                val lb = PointF(((adjustLeftBottom.x - centerPoint.x) * cos(arcDegree) - (adjustLeftBottom.y - centerPoint.y) * sin(arcDegree) + centerPoint.x).toFloat(), ((adjustLeftBottom.x - centerPoint.x) * sin(arcDegree) + (adjustLeftBottom.y - centerPoint.y) * cos(arcDegree) + centerPoint.y).toFloat())
                val rb = PointF(((adjustRightBottom.x - centerPoint.x) * cos(arcDegree) - (adjustRightBottom.y - centerPoint.y) * sin(arcDegree) + centerPoint.x).toFloat(), ((adjustRightBottom.x - centerPoint.x) * sin(arcDegree) + (adjustRightBottom.y - centerPoint.y) * cos(arcDegree) + centerPoint.y).toFloat())

                val targetPositions = floatArrayOf(lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y)
                val mappedPositions = FloatArray(8)
                StickerFilter.mapPositions(targetPositions, mappedPositions, boardSize.width, boardSize.height)
                // The bitmap is cached only after the geometry is computed; its key comes from
                // TemplateOperation.saveBitmap.
                val bitmapKey = TemplateOperation.saveBitmap(bitmap, path)
                // canOperate keeps its default of true for parsed stickers.
                TemplateOperationSticker(bitmapKey, mappedPositions).also {
                    it.stickerId = jsonObject.optString("id")
                }.also {
                    // Control ids from the JSON array are appended in order, skipping null or
                    // empty entries and any already present.
                    val controlIdJa = jsonObject.optJSONArray("controlIDList")
                    val count = controlIdJa?.length() ?: 0
                    for (i in 0 until count) {
                        val controlId = controlIdJa?.optString(i)
                        if (!controlId.isNullOrEmpty() && !it.controllIDList.contains(controlId)) {
                            it.controllIDList.add(controlId)
                        }
                    }
                }
            } else {
                //四个点布局
                val bitmap = TemplateOperation.loadBitmapSampled(path) ?: return null

                // Each corner comes from its own JSON object and goes through the same mapping as
                // the percent branch's computed corners.
                val lt = TemplateOperationShape.parsePoint(jsonObject.optJSONObject("leftTop"))
                val rt = TemplateOperationShape.parsePoint(jsonObject.optJSONObject("rightTop"))
                val lb = TemplateOperationShape.parsePoint(jsonObject.optJSONObject("leftBottom"))
                val rb = TemplateOperationShape.parsePoint(jsonObject.optJSONObject("rightBottom"))

                // The JSON gives left-bottom before right-bottom, but the array is reordered
                // clockwise to match the rest of the class.
                val targetPositions = floatArrayOf(lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y)
                val mappedPositions = FloatArray(8)
                StickerFilter.mapPositions(targetPositions, mappedPositions, boardSize.width, boardSize.height)
                val bitmapKey = TemplateOperation.saveBitmap(bitmap, path)
                TemplateOperationSticker(bitmapKey, mappedPositions).also {
                    it.stickerId = jsonObject.optString("id")
                }.also {
                    val controlIdJa = jsonObject.optJSONArray("controlIDList")
                    val count = controlIdJa?.length() ?: 0
                    for (i in 0 until count) {
                        val controlId = controlIdJa?.optString(i)
                        if (!controlId.isNullOrEmpty() && !it.controllIDList.contains(controlId)) {
                            it.controllIDList.add(controlId)
                        }
                    }
                }
            }
        }
    }
}
