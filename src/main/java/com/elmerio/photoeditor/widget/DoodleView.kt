/*
 * An overlay helper that sits on a referenced ImageView and draws the cutout mask tint, the fill
 * and eraser paths, the stroke in progress, and a magnifier box while a touch is active.
 * updatePostLayout binds the first referenced ImageView, switches it to matrix scaling and records
 * where its drawable lands in contentRect. setCanvasMatrix supplies a zoom and pan transform that
 * onDraw applies to the drawing, and its inverse keeps stroke widths and the magnifier in screen
 * units. Callers set maskBitmap, the paths, curPoint, the mode and the brush size, and onDraw
 * combines them.
 */
package com.elmerio.photoeditor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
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
import app.cutout.edit.CutoutMode

import photoeditor.collage.maker.photo.editor.R

class DoodleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintHelper(context, attrs, defStyleAttr) {

    /**
     * Only updatePostLayout assigns this; the public setter does nothing.
     */
    private var bindImageView: ImageView? = null

    fun getBindImageView(): ImageView? = bindImageView

    // 绑定由 updatePreLayout 完成，外部设置不生效
    fun setBindImageView(view: ImageView?) {}

    private var bindMatrix: Matrix? = null

    /**
     * The setter records the bitmap's full bounds as the source rect for drawBitmap. Setting null
     * leaves maskRect unchanged.
     */
    var maskBitmap: Bitmap? = null
        set(value) {
            field = value
            value?.let { maskRect.set(0, 0, it.width, it.height) }
        }

    private val canvasMatrix = Matrix()
    private val inversMatrix = Matrix()
    /**
     * This is the drawable's area in canvas coordinates. It stays empty until binding succeeds,
     * and drawDoodle clips to it.
     */
    private val contentRect = RectF()

    var curPath = Path()
        set(value) {
            field = value
            invalidate()
        }

    var fillPath = Path()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Unlike the other paths, this one has no setter that calls invalidate, so a change shows up
     * only at the next redraw.
     */
    var eraserFillPath = Path()

    private val outlineColor = Color.parseColor("#77ff668c")

    /**
     * The stroke width is recomputed on every draw, and setMode replaces both the xfermode and the
     * color.
     */
    val curPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = outlineColor
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isDither = true// 设置图像的抖动
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeWidth = ScreenUtils.dpToPx(26.0f).toFloat()
    }

    /**
     * onDraw treats (0,0) as no active touch and skips the magnifier in that case. The point is in
     * view coordinates.
     */
    var curPoint = PointF()
        set(value) {
            field = value
            invalidate()
        }

    private val maskRect = Rect()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = outlineColor
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }
    private val eraserPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // SRC_IN repaints the mask's visible pixels in outlineColor while keeping their alpha.
        colorFilter = PorterDuffColorFilter(outlineColor, PorterDuff.Mode.SRC_IN)
    }

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)


    private val baseStrokeWidth = ScreenUtils.dpToPx(2.0f).toFloat()
    private val dashLength = 10f
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = baseStrokeWidth
        // Dashes are 10 on and 20 off; setCanvasMatrix rescales them so they keep that size on
        // screen.
        pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength * 2), 0f)
    }

    private val clipBounds = RectF()

    /**
     * The magnifier box is a square one third of the screen width, so a 1080 px screen gives 360
     * px. Its default center sits 180 px plus 20dp from the left and 180 px plus 4dp from the top.
     */
    private var boxWidth = ScreenUtils.screenWidth / 3
    private var boxHeight = ScreenUtils.screenWidth / 3
    private val anchorPoint = PointF(
        ScreenUtils.dpToPx(20f).toFloat() + (boxWidth / 2),
        ScreenUtils.dpToPx(4f).toFloat() + (boxHeight / 2)
    )
    private val cornerRadius = ScreenUtils.dpToPx(10f).toFloat()

    private val anchorRect =
        RectF(
            anchorPoint.x - boxWidth / 2, anchorPoint.y - boxHeight / 2,
            anchorPoint.x + boxWidth / 2, anchorPoint.y + boxHeight / 2
        )
    private val anchorPath = Path().apply {
        addRoundRect(anchorRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        isDither = true
        strokeWidth = ScreenUtils.dpToPx(2.0f).toFloat()
    }

    private var mode = CutoutMode.OUTLINE

    /**
     * A software layer gives this view its own bitmap, so CLEAR erases only what this view drew.
     * It draws over its image and takes the strokes, so it measures as a view does (a constraint
     * helper measures 0 otherwise) and gets the size its constraints give it.
     */
    init {
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mUseViewMeasure = true
    }

    /**
     * Drawing order matters here. The eraser fill clears first, then the fill paints with SRC,
     * then the current stroke is drawn on top, so a fill covers earlier erasing.
     */
    private fun drawDoodle(canvas: Canvas) {
        canvas.save()
        clipBounds.set(contentRect)
        // 向外扩1像素，避免图片边缘上的路径被裁掉
        clipBounds.inset(-1f, -1f)
        canvas.clipRect(clipBounds)
        canvas.drawPath(eraserFillPath, eraserPaint)
        canvas.drawPath(fillPath, fillPaint)
        if (!curPath.isEmpty) {
            // Dividing brushSize by the canvas scale keeps the on-screen width fixed. For example,
            // brushSize 88 px at zoom 2 gives a width of 44 in canvas units.
            curPaint.strokeWidth = brushSize / GeometryUtils.getScaleX(canvasMatrix)
            canvas.drawPath(curPath, curPaint)
            if (mode == CutoutMode.OUTLINE) {//绘制虚线
                canvas.drawPath(curPath, dashPaint)
            }
        }
        canvas.restore()
    }

    private fun updateAnchorRect(newPoint: PointF) {
        anchorRect.set(
            newPoint.x - boxWidth / 2, newPoint.y - boxHeight / 2,
            newPoint.x + boxWidth / 2, newPoint.y + boxHeight / 2
        )
        anchorPath.reset()
        anchorPath.addRoundRect(anchorRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * At 0 the magnifier sits at its default left position; width minus 2*anchorPoint.x mirrors it
     * to the right. For example, with a view 1080 px wide and anchor x 240, the offset is 600 and
     * the center moves to 840.
     */
    private var horizontalOffset = 0f
    /**
     * Binds once a referenced view has a drawable, and retries on later layouts until bindMatrix
     * and contentRect are both set. Runs after the layout, so the image fits the view's size.
     */
    override fun updatePostLayout(container: ConstraintLayout) {
        // At least one referenced id is required, and only the first one is used. The referenced
        // view must be an ImageView.
        val id = mIds[0]
        if (bindMatrix == null || contentRect.isEmpty) {
            val imageView = container.findViewById<View>(id) as ImageView
            if (imageView.drawable == null)
                return
            // MATRIX makes the view use the assigned imageMatrix as it is.
            imageView.scaleType = ImageView.ScaleType.MATRIX

            bindMatrix = GeometryUtils.computeImageMatrix(imageView)
            imageView.imageMatrix = bindMatrix

            val w = imageView.drawable.intrinsicWidth.toFloat()
            val h = imageView.drawable.intrinsicHeight.toFloat()
            val tmpSrc = RectF(0f, 0f, w, h)

            bindMatrix?.mapRect(contentRect, tmpSrc)
            bindImageView = imageView
        }
    }

    /**
     * Puts the magnifier back at its default left position.
     */
    fun resetAnchor() {
        horizontalOffset = 0f
        updateAnchorRect(anchorPoint)
    }

    /**
     * The first pass draws the mask and the doodle through canvasMatrix. Without both a stroke and
     * a touch point, drawing ends there.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.setMatrix(canvasMatrix)
        maskBitmap?.let { canvas.drawBitmap(it, maskRect, contentRect, maskPaint) }
        drawDoodle(canvas)
        if (curPath.isEmpty || (curPoint.x == 0f && curPoint.y == 0f)) {
            canvas.restore()
            return
        }
        if (curPoint.x != 0f || curPoint.y != 0f) {
            val magnifierPos = PointF(anchorPoint.x + horizontalOffset, anchorPoint.y)
            // Once the touch reaches the box's band and moves onto its side, the box jumps to the
            // opposite half of the view.
            if (anchorRect.bottom >= curPoint.y) {//触点进入放大镜所在区域时，切换到另一侧
                if (anchorRect.left >= width / 2 && curPoint.x >= anchorRect.left) {
                    horizontalOffset = 0f
                    magnifierPos.set(anchorPoint.x + horizontalOffset, anchorPoint.y)
                    updateAnchorRect(magnifierPos)
                } else if (anchorRect.right <= width / 2 && curPoint.x <= anchorRect.right) {
                    horizontalOffset = (width - 2 * anchorPoint.x)
                    magnifierPos.set(anchorPoint.x + horizontalOffset, anchorPoint.y)
                    updateAnchorRect(magnifierPos)
                }
            }
            updateAnchorRect(magnifierPos)
            val offset = FloatArray(2)
            offset[0] = magnifierPos.x - curPoint.x
            offset[1] = magnifierPos.y - curPoint.y
            // The translate happens after setMatrix, so dividing by the scale moves the content by
            // the offset in screen pixels. That places the touched content at the magnifier's
            // center, at the current zoom.
            canvas.translate(
                offset[0] / GeometryUtils.getScaleX(canvasMatrix),
                offset[1] / GeometryUtils.getScaleY(canvasMatrix)
            )
            val anchorMaskCenter = FloatArray(2)
            anchorMaskCenter[0] = curPoint.x
            anchorMaskCenter[1] = curPoint.y
            inversMatrix.mapPoints(anchorMaskCenter)
            val anchorMaskCenterX = anchorMaskCenter[0]
            val anchorMaskCenterY = anchorMaskCenter[1]

            val anchorPath2 = Path()
            val path = anchorPath
            val matrix = Matrix()
            // This scales the box path from screen units to canvas units and moves magnifierPos
            // onto the touched canvas point. After the translate above, the clip matches the box
            // as it appears on screen.
            matrix.postScale(GeometryUtils.getScaleX(inversMatrix), GeometryUtils.getScaleY(inversMatrix))
            matrix.postTranslate(
                anchorMaskCenterX - GeometryUtils.getScaleX(inversMatrix) * magnifierPos.x,
                anchorMaskCenterY - GeometryUtils.getScaleY(inversMatrix) * magnifierPos.y
            )
            anchorPath2.addPath(path, matrix)
            canvas.clipPath(anchorPath2)

            // Inside the clip it fills the background color, then draws the photo stretched to
            // contentRect. The drawable must be a BitmapDrawable.
            bindImageView?.let {
                if (it.drawable == null)
                    return@let
                val bitmap = (it.drawable as BitmapDrawable).bitmap
                canvas.drawColor(resources.getColor(R.color.editor_photo_background))
                canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), contentRect, outlinePaint)
            }
            // The separate layer confines the CLEAR strokes to the doodle, so they do not erase
            // the photo drawn just before.
            val numSC = canvas.saveLayer(contentRect, outlinePaint)
            maskBitmap?.let { canvas.drawBitmap(it, maskRect, contentRect, maskPaint) }
            drawDoodle(canvas)

            val strokeWidth = outlinePaint.strokeWidth
            outlinePaint.strokeWidth = strokeWidth * GeometryUtils.getScaleX(inversMatrix)
            canvas.restoreToCount(numSC)
            canvas.restore()
            // The original 2dp width is restored before drawing, once the canvas is back in screen
            // coordinates.
            outlinePaint.setStrokeWidth(strokeWidth)
            // For example, a 44dp brush with a 2dp outline gives a radius of 21dp, so the ring's
            // outer edge sits at 22dp, the brush radius.
            canvas.drawCircle(
                magnifierPos.x,
                magnifierPos.y,//减去描边宽度的一半，使圆与画笔区域重合
                brushSize / 2.0f - outlinePaint.strokeWidth / 2.0f,
                outlinePaint
            )
            canvas.drawPath(anchorPath, outlinePaint)
        }
    }

    /**
     * This stores the transform and its inverse. Dividing the dash width and pattern by the scale
     * keeps a 2dp line and 10/20 px dashes on screen at any zoom.
     */
    fun setCanvasMatrix(matrix: Matrix) {
        canvasMatrix.set(matrix)
        canvasMatrix.invert(inversMatrix)
        dashPaint.strokeWidth = baseStrokeWidth / GeometryUtils.getScaleX(canvasMatrix)
        val length: Float = dashLength / GeometryUtils.getScaleX(canvasMatrix)
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(length, length * 2), 0f)
        invalidate()
    }

    /**
     * The brush size is in screen pixels and defaults to 44dp.
     */
    private var brushSize: Float = ScreenUtils.dpToPx(44.0f).toFloat()

    /**
     * ERASER draws opaque black with CLEAR, cutting a transparent track. OUTLINE and REPAIR use
     * SRC with outlineColor, replacing the pixels under the stroke.
     */
    fun setMode(mode: CutoutMode) {
        this.mode = mode
        when (mode) {
            CutoutMode.ERASER -> {
                curPaint.xfermode = clearXfermode
                curPaint.color = Color.parseColor("#FF000000")
            }
            CutoutMode.OUTLINE, CutoutMode.REPAIR -> {
                curPaint.xfermode = srcXfermode
                curPaint.color = outlineColor
                curPaint.shader = null
            }
        }
        invalidate()
    }

    /**
     * The width is in screen pixels. There is no invalidate, so the new size applies at the next
     * draw.
     */
    fun setPaintStrokeWidth(width: Int) {
        brushSize = (width).toFloat()

    }
}
