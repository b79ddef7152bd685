/*
 * Draws a rounded-rectangle outline stroked with a sweep gradient of the text color palette,
 * centered on the canvas. Each onDraw builds a new gradient and path from the current canvas size,
 * so the outline follows size changes. setBorderRadius replaces the four corner radii and
 * schedules a redraw. The paint is created with FILL, but every draw switches it to STROKE.
 */
package com.elmerio.photoeditor.edit.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.bitmap.ScreenUtils
import app.editor.text.palette.TextColorPalette

class EffectFreeTodayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
    }

    /**
     * These are gradient stop offsets; SweepGradient needs as many of them as
     * TextColorPalette.PALETTE has colors, or it throws when constructed.
     */
    val positions = floatArrayOf(0f, 0.29f, 0.37f, 0.43f, 0.53f, 0.63f, 0.77f, 0.93f, 0.99f)

    /**
     * Two dp in pixels, used both as the stroke width and to inset the path.
     */
    val strokeWidth: Float = ScreenUtils.dpToPx(2f).toFloat()
    private var topLeftRadius: Float = ScreenUtils.dpToPx(8f).toFloat()
    private var topRightRadius: Float = ScreenUtils.dpToPx(8f).toFloat()
    private var bottomRightRadius: Float = ScreenUtils.dpToPx(8f).toFloat()
    private var bottomLeftRadius: Float = ScreenUtils.dpToPx(8f).toFloat()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        Log.d("EffectFreeTodayView", "onDraw: ")
        if (canvas == null) return
        val sweepGradient = SweepGradient(canvas.width / 2f, canvas.height / 2f, TextColorPalette.PALETTE, positions)
        paint.apply {
            shader = sweepGradient
            style = Paint.Style.STROKE
            strokeWidth = this@EffectFreeTodayView.strokeWidth
        }
        // Inset by half the stroke so the border stays inside the view
        val path = Path().apply {
            // Each corner radius is given twice, as x and y, so the corners are circular arcs.
            addRoundRect(strokeWidth / 2f, strokeWidth / 2f, canvas.width - strokeWidth / 2f, canvas.height - strokeWidth / 2f, floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius), Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Takes radii clockwise from top-left: top-left, top-right, bottom-right, bottom-left. Any
     * array not of size four is ignored and the old radii stay.
     */
    fun setBorderRadius(radius: FloatArray) {
        if (radius.size != 4) return
        topLeftRadius = radius[0]
        topRightRadius = radius[1]
        bottomRightRadius = radius[2]
        bottomLeftRadius = radius[3]
        // postInvalidate may be called from a non-UI thread.
        postInvalidate()
    }

}
