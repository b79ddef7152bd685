/*
 * A ConstraintLayout that clips its children to a rectangle whose four corner radii can differ.
 * The radii come from XML attributes at construction and can be changed later through the corner
 * setters, each of which schedules a redraw. On every draw, dispatchDraw rebuilds the clip path
 * from the current radii and the canvas size.
 */
package com.elmerio.photoeditor.edit.ui.filter.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import photoeditor.collage.maker.photo.editor.R

class RoundLayout : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        val a = context.obtainStyledAttributes(attr, R.styleable.RoundLayout)
        topLeftCorner = a.getDimension(2, 0f)
        topRightCorner = a.getDimension(3, 0f)
        bottomLeftCorner = a.getDimension(0, 0f)
        bottomRightCorner = a.getDimension(1, 0f)
        a.recycle()
        rectF = RectF()
        paint = Paint()
        paint.color = -0x1
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * Corner radii in pixels; zero gives a square corner.
     */
    private var topLeftCorner = 0f
    private var topRightCorner = 0f
    private var bottomLeftCorner = 0f
    private var bottomRightCorner = 0f
    private val rectF: RectF
    private val path = Path()
    private val paint: Paint


    override fun dispatchDraw(canvas: Canvas) {

        // The clip covers the whole canvas, from 0,0 to its width and height.
        rectF.left = 0f
        rectF.right = canvas.width.toFloat()
        rectF.top = 0f
        rectF.bottom = canvas.height.toFloat()
        // Path.addRoundRect expects x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so each corner appears twice.
        val cornerRadius =
            floatArrayOf(
                topLeftCorner,
                topLeftCorner,
                topRightCorner,
                topRightCorner,
                bottomRightCorner,
                bottomRightCorner,
                bottomLeftCorner,
                bottomLeftCorner)
        // Start from an empty path so the clip reflects only the current size and corners.
        path.reset()
        path.addRoundRect(rectF, cornerRadius, Path.Direction.CW)
        // Clipping before super.dispatchDraw limits only the children's drawing; the layout's own
        // background is drawn earlier and stays unclipped.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    fun resetCorners() {
        topLeftCorner = 0f
        topRightCorner = 0f
        bottomRightCorner = 0f
        bottomLeftCorner = 0f
        // postInvalidate can be called from any thread; the new radii take effect on the next
        // dispatchDraw.
        postInvalidate()
    }

    fun setLeftCorner(corner: Float) {
        topLeftCorner = corner
        bottomLeftCorner = corner
        postInvalidate()
    }

    /**
     * Changes only the top-left radius and leaves bottom-left as it was.
     */
    fun setLeftTopCorner(corner: Float) {
        topLeftCorner = corner
        postInvalidate()
    }

    fun setRightCorner(corner: Float) {
        topRightCorner = corner
        bottomRightCorner = corner
        postInvalidate()
    }
}
