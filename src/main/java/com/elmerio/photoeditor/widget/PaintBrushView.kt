/*
 * Draws brush strokes over a photo and, while a stroke is in progress, a magnifier box that shows
 * the area under the touch point. updatePreLayout finds the referenced ImageView, fits its picture
 * and records the picture's rectangle. That rectangle bounds both the brush layer and the
 * magnified copy. setCanvasMatrix supplies the zoom/pan transform, curPoint the touch position in
 * view pixels, and the BrushCanvas the committed bitmap and live path; each of these invalidates.
 * onDraw paints the layer under the canvas matrix, redraws photo and layer shifted into the box,
 * then draws the box frame and a brush-size circle in plain view coordinates.
 */
package com.elmerio.photoeditor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

import app.bitmap.GeometryUtils
import app.bitmap.ScreenUtils
import app.brush.edit.BrushCanvas
import app.brush.edit.BrushDrawCallback
import app.brush.edit.BrushPainter

import photoeditor.collage.maker.photo.editor.R

class PaintBrushView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintHelper(context, attrs, defStyleAttr) {

    /**
     * Fit matrix for the picture; once it is set and imageRectF is non-empty, updatePreLayout
     * stops recomputing.
     */
    private var imageMatrix: Matrix? = null
    /**
     * Kept in step by setCanvasMatrix; onDraw uses it to map the touch point into content
     * coordinates and to scale the clip box back to screen size.
     */
    private val inverseCanvasMatrix: Matrix = Matrix()
    private val canvasMatrix = Matrix()

    /**
     * Picture bounds after imageMatrix; the magnified photo is drawn into it, and the brush layer
     * is saved into a layer of this size.
     */
    var imageRectF: RectF = RectF()

    var curPoint = PointF()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Setting a manager hooks its callback so every drawing change redraws this view.
     */
    var brushPathManager: BrushCanvas? = null
        set(value) {
            field = value
            value?.run {
                listener = object : BrushDrawCallback {
                    override fun onDrawChanged() = invalidate()
                }
            }
        }

    private var bindImageView: ImageView? = null

    /**
     * imageRectF grown by 1 px on each side; drawBrushLayer clips to it so strokes stay on the
     * picture.
     */
    private val clipRect: RectF = RectF()

    /**
     * The box is square, a third of the screen width; as these are Int, brushWidth / 2 drops an
     * odd pixel.
     */
    private var brushWidth = ScreenUtils.screenWidth / 3
    private var brushHeight = ScreenUtils.screenWidth / 3

    /**
     * Box centre in its left position, 20dp from the left and 4dp from the top. On a 1080-px
     * screen at density 3: brushWidth 360, centre (60+180, 12+180) = (240, 192), box 60..420 by
     * 12..372.
     */
    private val anchorPoint: PointF =
        PointF(
            ScreenUtils.dpToPx(20f).toFloat() + brushWidth / 2,
            ScreenUtils.dpToPx(4f).toFloat() + brushHeight / 2
        )
    private val cornerRadius = ScreenUtils.dpToPx(10f).toFloat()
    private val brushRect: RectF =
        RectF(
            anchorPoint.x - brushWidth / 2,
            anchorPoint.y - brushHeight / 2,
            anchorPoint.x + brushWidth / 2,
            anchorPoint.y + brushHeight / 2
        )
    private val brushPath: Path = Path()
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Diameter in view pixels of the circle drawn at the box centre.
     */
    private var brushDiameter: Float = 0f

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        brushPath.addRoundRect(brushRect, cornerRadius, cornerRadius, Path.Direction.CW)

        brushPaint.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            isDither = true
            strokeWidth = ScreenUtils.dpToPx(2f).toFloat()
        }
        brushDiameter = ScreenUtils.dpToPx(44f).toFloat()
    }

    /**
     * Used by both passes of onDraw: creates the manager's bitmap at canvas size on first use,
     * then draws the committed bitmap and the stroke still in progress. Draws nothing without a
     * manager.
     */
    private fun drawBrushLayer(canvas: Canvas) = canvas.run {
        save()
        clipRect(clipRect)
        brushPathManager?.run {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(
                    canvas.width,
                    canvas.height,
                    Bitmap.Config.ARGB_8888
                )
            }
            drawBitmap(bitmap!!, 0f, 0f, paint)
            currentPath?.let { BrushPainter.drawBrush(canvas, it) }
        }
        restore()
    }

    /**
     * Horizontal shift of the box: 0 keeps it left, width - 2 * anchorPoint.x mirrors it right
     * with the same margin.
     */
    private var offset = 0f

    /**
     * Recentres the box and rebuilds its rounded outline, which onDraw uses both as clip shape and
     * as the drawn frame.
     */
    private fun updateBrushRect(pointF: PointF) {
        brushRect.set(
            pointF.x - brushWidth / 2,
            pointF.y - brushHeight / 2,
            pointF.x + brushWidth / 2,
            pointF.y + brushHeight / 2
        )

        brushPath.reset()
        brushPath.addRoundRect(brushRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * Runs before layout and returns early once matrix and rect exist, so the fit is computed
     * once.
     */
    override fun updatePreLayout(container: ConstraintLayout) {
        val id = mIds[0]
        if (imageMatrix != null && !imageRectF.isEmpty) {
            return
        }
        val view = container.findViewById<View>(id) as ImageView
        if (view.drawable == null) {
            return
        }
        view.scaleType = ImageView.ScaleType.MATRIX
        // Fits the picture into the view bound on an earlier pass, which has its size by now; the
        // view found here is bound only at the end.
        imageMatrix = bindImageView?.let { GeometryUtils.computeImageMatrix(it) }
        bindImageView?.let { it.imageMatrix = imageMatrix }
        val bitmapRectF = RectF(
            0f, 0f, view.drawable.intrinsicWidth.toFloat(), view.drawable
                .intrinsicHeight.toFloat()
        )
        imageMatrix?.mapRect(imageRectF, bitmapRectF)
        clipRect.set(imageRectF)
        // A negative inset grows the rectangle.
        clipRect.inset(-1f, -1f)
        bindImageView = view
    }

    fun reset() {
        offset = 0f
        updateBrushRect(anchorPoint)
    }

    fun getBindImageView(): ImageView? = bindImageView

    fun setBindImageView(view: ImageView?) {}

    override fun onDraw(canvas: Canvas) {
        canvas.run {
            save()
            setMatrix(canvasMatrix)
            drawBrushLayer(this)
            // Null when there is no manager, which takes the else branch; true when idle or the
            // live path is empty.
            val empty = brushPathManager?.run {
                isIdle() || currentPath!!.path.isEmpty
            }
            // A curPoint of (0,0) counts as no touch.
            if (empty == false && !(curPoint.x == 0f && curPoint.y == 0f)) {
                val brushCenterPoint = PointF(anchorPoint.x + offset, anchorPoint.y)
                // Move the preview box to the other side when the touch point reaches it
                if (curPoint.y <= brushRect.bottom) {
                    // Box on the right half and touch inside its left edge: move it back left.
                    // With the numbers above on a 1080-px view, the other case gives offset 600,
                    // centre x 840, box 660..1020.
                    if (brushRect.left >= this@PaintBrushView.width / 2 && curPoint.x >= brushRect.left) {
                        offset = 0f
                        brushCenterPoint.set(anchorPoint.x + offset, anchorPoint.y)
                        updateBrushRect(brushCenterPoint)
                    } else if (brushRect.right <= this@PaintBrushView.width / 2 && curPoint.x <= brushRect.right) {
                        offset = this@PaintBrushView.width.toFloat() - 2 * anchorPoint.x
                        brushCenterPoint.set(anchorPoint.x + offset, anchorPoint.y)
                        updateBrushRect(brushCenterPoint)
                    }
                }

                // Covers the case where the box stayed put.
                updateBrushRect(brushCenterPoint)

                val brushMoveMatrix = floatArrayOf(
                    brushCenterPoint.x - curPoint.x,
                    brushCenterPoint.y - curPoint.y
                )
                // The canvas already carries canvasMatrix, so the screen shift is divided by its
                // scale; this brings the content under curPoint onto the box centre.
                translate(
                    brushMoveMatrix[0] / GeometryUtils.getScaleX(canvasMatrix),
                    brushMoveMatrix[1] / GeometryUtils.getScaleY(canvasMatrix)
                )

                val values = floatArrayOf(curPoint.x, curPoint.y)
                inverseCanvasMatrix.mapPoints(values)

                val translateX = values[0]
                val translateY = values[1]

                val clipPath = Path()
                val brushShape = brushPath

                // Maps the screen-sized outline into content space so its centre lands on the
                // touched content point. With the translate above, the clip then shows exactly
                // where the box is.
                val path = Matrix().apply {

                    postScale(GeometryUtils.getScaleX(inverseCanvasMatrix), GeometryUtils.getScaleY(inverseCanvasMatrix))
                    postTranslate(
                        translateX - GeometryUtils.getScaleX(inverseCanvasMatrix) * brushCenterPoint.x,
                        translateY - GeometryUtils.getScaleY(inverseCanvasMatrix) * brushCenterPoint.y
                    )
                }

                clipPath.addPath(brushShape, path)
                clipPath(clipPath)

                // Fills the box with the editor background and draws the whole photo into
                // imageRectF; only the clipped part shows.
                bindImageView?.run drawable@{
                    if (this.drawable == null) {
                        return@drawable
                    }
                    val bitmap = (this.drawable as BitmapDrawable).bitmap
                    this@PaintBrushView.run {
                        drawColor(resources.getColor(R.color.editor_photo_background))
                    }
                    drawBitmap(
                        bitmap,
                        Rect(0, 0, bitmap.width, bitmap.height),
                        imageRectF,
                        brushPaint
                    )
                }

                // Strokes are redrawn in an offscreen layer over imageRectF and merged back by
                // restoreToCount.
                val layerId = saveLayer(
                    imageRectF,
                    brushPaint
                )
                drawBrushLayer(this)
                val defaultStrokeWidth = brushPaint.strokeWidth
                brushPaint.strokeWidth = defaultStrokeWidth * GeometryUtils.getScaleX(inverseCanvasMatrix)
                restoreToCount(layerId)
                // Pops the first save, dropping matrix, shift and clip, so the frame below is
                // drawn in view pixels.
                restore()

                brushPaint.strokeWidth = defaultStrokeWidth
                // Subtracting half the stroke keeps the ring's outer edge at brushDiameter: 132 px
                // with a 6 px stroke gives radius 63.
                drawCircle(
                    brushCenterPoint.x,
                    brushCenterPoint.y,
                    brushDiameter / 2f - brushPaint.strokeWidth / 2,
                    brushPaint
                )

                drawPath(brushPath, brushPaint)
            } else {
                // Balances the save at the start of onDraw.
                restore()
            }
        }
    }

    /**
     * Sets the matrix and its inverse together so onDraw's mappings agree.
     */
    fun setCanvasMatrix(matrix: Matrix) {
        canvasMatrix.set(matrix)
        canvasMatrix.invert(inverseCanvasMatrix)
        invalidate()
    }

    /**
     * Takes the diameter in view pixels; nothing is invalidated, so it shows on the next redraw.
     */
    fun setPaintStrokeWidth(progress: Int) {
        brushDiameter = progress.toFloat()
    }
}
