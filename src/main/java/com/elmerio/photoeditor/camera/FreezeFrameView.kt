/*
 * Draws one bitmap fitted and centered in the view, optionally turned by a stored angle and
 * mirrored, and animates quarter turns of the whole view. animateRotate changes the view's own
 * rotation and scale, not the drawing. getCurrentBitmapRotateDegree adds that rotation to the
 * stored angle so callers can apply the same turn to the bitmap.
 */
package com.elmerio.photoeditor.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class FreezeFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var bitmap: Bitmap? = null
    private var flipped = false
    /**
     * Extra angle applied inside onDraw, separate from the view's rotation property.
     */
    private var rotateDegree = 0.0f
    /**
     * True while a rotate animation runs, so taps during it are ignored.
     */
    private var animating = false
    private val matrix = Matrix()
    private val srcRect = RectF()
    private val dstRect = RectF()

    fun getCurrentBitmapRotateDegree(): Float {
        return rotation + rotateDegree
    }

    fun animateRotate() {
        if (animating || bitmap == null) {
            return
        }
        // Each call turns the view a further 90° counterclockwise; at quarter turns it shrinks by
        // min(w/h, h/w) so it fits its old bounds, e.g. 1080×1440 gives 0.75, and at half turns
        // the scale returns to 1.
        val nextDegree = rotation - 90.0f
        val curScale: Float = width.toFloat()
        val h: Float = height.toFloat()
        var ratio = 1.0f
        if (nextDegree.toInt() % 180 != 0) {
            ratio = curScale / h
            val nextRatio = h / curScale
            if (nextRatio < ratio) {
                ratio = nextRatio
            }
        }
        val animatorSet = AnimatorSet()
        val rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", *floatArrayOf(rotation, nextDegree))
        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", *floatArrayOf(scaleX, ratio))
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", *floatArrayOf(scaleY, ratio))
        animatorSet.playTogether(rotationAnimator, scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 300L
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            
            override fun onAnimationStart(animation: Animator) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animatorSet.removeAllListeners()
                animating = false
            }
        })
        animatorSet.start()
    }

    fun setBitmap(bitmap: Bitmap?, flipped: Boolean = false, rotateDegree: Float = 0.0f) {
        // Only stores the values; onDraw applies them the next time it runs.
        this.bitmap = bitmap
        this.flipped = flipped
        this.rotateDegree = rotateDegree
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        bitmap?.let { bitmap ->
            matrix.reset()
            srcRect.set(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            dstRect.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
            // Fits the bitmap centered, then moves the view center to the origin so rotating,
            // scaling and flipping all happen about the center before the final translate back.
            matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER)
            matrix.postTranslate(-dstRect.width() / 2.0f, -dstRect.height() / 2.0f)
            if (rotateDegree != 0.0f) {
                matrix.postRotate(rotateDegree)
                // mapRect turns srcRect into the bounds of the rotated, fitted image, which is
                // then scaled to fit the view; e.g. a 1000×500 view and a 2000×1000 bitmap at 90°
                // give 500×1000 bounds, scaled by 500/1000 = 0.5 to 250×500.
                matrix.mapRect(srcRect)
                if (srcRect.width() / srcRect.height() > dstRect.width() / dstRect.height()) {
                    val ratio = dstRect.width() / srcRect.width()
                    matrix.postScale(ratio, ratio)
                } else {
                    val ratio = dstRect.height() / srcRect.height()
                    matrix.postScale(ratio, ratio)
                }
            }
            if (flipped) {
                // Mirrors horizontally about the center, after any rotation.
                matrix.postScale(-1.0f, 1.0f)
            }
            matrix.postTranslate(dstRect.width() / 2.0f, dstRect.height() / 2.0f)
            canvas.drawBitmap(bitmap, matrix, null)
        }
    }
}
