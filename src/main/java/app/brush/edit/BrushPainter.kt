/*
 * Picks how a brush path is drawn and sets up the paints for styled brushes. drawBrush maps each
 * path type, and for styled paths its mode, to one shared painter instance and calls its draw.
 * updateBrushWidth writes a path's color and width into the static paints of the matching style.
 * Because painters and paints are shared, that setup applies to every later path of that style
 * until it is called again.
 */
package app.brush.edit

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.util.Log

abstract class BrushPainter {
    abstract fun draw(canvas: Canvas, destPath: BrushPathBase)

    companion object {
        fun drawBrush(canvas: Canvas, brushPath: BrushPathBase) {
            val painter: BrushPainter = when (brushPath) {
                is StyledBrushPath -> {
                    when (brushPath.mode) {
                        BrushStyle.Dotted -> DottedBrush.INSTANCE
                        BrushStyle.Solid -> SolidBrush.INSTANCE
                        BrushStyle.Neon -> NeonBrush.INSTANCE
                        BrushStyle.Eraser -> EraserBrush.INSTANCE
                    }
                }

                is BrushStickerPath -> {
                    // The sticker painter is handed the current path just before it draws.
                    StickerBrush.INSTANCE.also {
                        it.setStickerPath(brushPath)
                    }
                }

                else -> {
                    // Any other path must be a BrushStrokePath, or the cast throws
                    // ClassCastException; the renderer is told about the stroke before drawing it.
                    BrushStrokeRenderer.INSTANCE.also {
                        it.onStrokeAdded(brushPath as BrushStrokePath)
                    }
                }
            }
            painter.draw(canvas, brushPath)
        }

        fun updateBrushWidth(brushPath: BrushPathBase) {
            if (brushPath is StyledBrushPath) {
                when (brushPath.mode) {
                    BrushStyle.Dotted -> {
                        DottedBrush.INSTANCE.setDashColor(brushPath.color)
                        // Scales width by 56 per 100 and adds 4, so a width of 100 gives 60; each
                        // dash is as long as the stroke is wide, and each gap is twice that.
                        val width = (brushPath.width / 100 * 56).toFloat()+4
                        DottedBrush.dashPaint.strokeWidth = width
                        DottedBrush.dashLength = width.toFloat()
                        Log.d("DottedBrushPaint", "updateWidth: ${DottedBrush.dashLength}")
                        DottedBrush.dashPaint.pathEffect = DashPathEffect(floatArrayOf(DottedBrush.dashLength,
                                DottedBrush.dashLength * 2), 0f)
                    }

                    BrushStyle.Neon -> {
                        NeonBrush.INSTANCE.setGlowColor(brushPath.color)
                        val width = (brushPath.width / 100 * 56).toFloat()+4
                        NeonBrush.whitePaint.strokeWidth = width
                        // The glow stroke is four times the core width, blurred by twice it: a
                        // core of 60 gives a 240 glow with a 120 blur radius.
                        NeonBrush.glowPaint.strokeWidth = width * 4
                        NeonBrush.glowPaint.maskFilter =
                                BlurMaskFilter(width * 2, BlurMaskFilter.Blur.NORMAL)
                    }

                    BrushStyle.Solid -> {
                        SolidBrush.INSTANCE.setLineColor(brushPath.color)
                        SolidBrush.linePaint.strokeWidth = (brushPath.width / 100 * 56).toFloat() + 4
                    }

                    BrushStyle.Eraser -> {
                        // Unlike the other styles, the eraser receives the unscaled width.
                        EraserBrush.INSTANCE.setEraserWidth(brushPath.width)
                    }
                }
            }
        }
    }

}
