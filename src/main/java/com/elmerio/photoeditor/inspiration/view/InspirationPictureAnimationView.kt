/*
 * Plays a left-to-right wipe from a before picture to an after picture. playTransition stores both
 * bitmaps and starts an RxJava timer whose ticks, delivered on the main thread, raise progress
 * toward 1 and invalidate the view. onDraw clips the after picture to the part left of x = width ×
 * progress and the before picture to the part right of it, each fitted by calculateFitRect, then
 * draws a strip and a line at the boundary. Each call sets a new id that older timers check, so
 * only the latest transition moves progress. Detaching disposes the stored timer and drops the
 * bitmaps.
 */
package com.elmerio.photoeditor.inspiration.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import photoeditor.collage.maker.photo.editor.R
import java.util.UUID
import java.util.concurrent.TimeUnit

class InspirationPictureAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var beforeBitmap: Bitmap? = null
    private var afterBitmap: Bitmap? = null
    private var sourceRect: Rect = Rect()
    private var destRect: RectF = RectF()
    private var progress: Float = 0f
    var animationDisposable: Disposable? = null

    /**
     * With a 1 ms period this gives 500 ticks, numbered 0 to 499, after a 50 ms delay.
     */
    private val animationDuration = 500L
    private val initialDelay: Long = 50L
    private val framePeriod: Long = 1L
    private val clipPath = Path()
    private var animationId = UUID.randomUUID()

    private val transitionDrawable = context.resources.getDrawable(
        R.drawable.inspiration_animation_transition, null
    )
    private val lineDrawable = context.resources.getDrawable(
        R.drawable.inspiration_animation_line , null
    )

    /**
     * Scales the bitmap to fit inside the view, keeping its aspect ratio and centring it on the
     * spare axis. E.g. a 1000×500 view with a square bitmap gives scaledWidth 500 and offset 250,
     * so RectF(250, 0, 750, 500).
     */
    fun calculateFitRect(bitmap: Bitmap): RectF {
        if (bitmap.width == 0 || bitmap.height == 0) {
            return RectF(0f, 0f, width.toFloat(), height.toFloat())
        }

        // Before layout the view has no size, so an empty rect is returned and nothing shows.
        if (width == 0 || height == 0) return RectF()

        val targetAspectRatio = width.toFloat() / height
        val bitmapAspectRatio = bitmap.width.toFloat() / bitmap.height
        if (targetAspectRatio == bitmapAspectRatio) {
            return RectF(0f, 0f, width.toFloat(), height.toFloat())
        }

        if (bitmapAspectRatio < targetAspectRatio) {
            val scaledWidth = height * bitmapAspectRatio
            val offset = (width - scaledWidth) / 2
            return RectF(
                offset,
                0f,
                width - offset,
                height.toFloat()
            )
        }

        // Here the bitmap is wider than the view: full width with bars above and below. A 500×1000
        // view with a square bitmap gives RectF(0, 250, 500, 750).
        val scaledHeight = width / bitmapAspectRatio
        val offset = (height - scaledHeight) / 2
        return RectF(
            0f,
            offset,
            width.toFloat(),
            height - offset
        )
    }

    fun playTransition(beforeBitmap: Bitmap, afterBitmap: Bitmap, complete: () -> Unit) {
        this.beforeBitmap = beforeBitmap
        this.afterBitmap = afterBitmap
        this.sourceRect = Rect(0, 0, beforeBitmap.width, beforeBitmap.height)
        this.destRect = calculateFitRect(beforeBitmap)
        val beforeScale =  Rect(0, 0, afterBitmap.width, afterBitmap.height)
        val afterDestRect = calculateFitRect(afterBitmap)
        val currentAnimationId = UUID.randomUUID()
        animationId = currentAnimationId

        progress = 0f
        invalidate()

        // Emits 0 to 499 one millisecond apart on RxJava's computation scheduler; observeOn moves
        // each tick to the main thread so invalidate and complete run there.
        animationDisposable = Flowable.intervalRange(
            0,
            animationDuration / framePeriod,
            initialDelay, framePeriod, TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Ticks of an animation that was replaced by a newer one are ignored
                if (currentAnimationId != animationId) {
                    return@subscribe
                }
                // Tick 250 gives 0.5, so on a 1080 px wide view the line sits at x = 540; the last
                // tick gives 0.998, never exactly 1.
                progress = it.toFloat() * framePeriod / animationDuration
                invalidate()
                // Only the final tick, 499, calls complete.
                if (it >= animationDuration / framePeriod - 1) {
                    complete()
                }
            }, { })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationDisposable?.dispose()
        beforeBitmap = null
        afterBitmap = null
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            if (beforeBitmap != null) {
                val beforeBitmap = this.beforeBitmap!!
                // Recomputed on every frame so the picture follows size changes made after
                // playTransition.
                destRect = calculateFitRect(beforeBitmap)

                // Before picture fills the part right of the transition line
                clipPath.reset()
                // At progress 0 this rectangle covers the whole view, so only the before picture
                // shows.
                val xPos = width * progress
                clipPath.moveTo(width.toFloat(), height.toFloat())
                clipPath.lineTo(width.toFloat(), 0F)
                clipPath.lineTo(xPos, 0F)
                clipPath.lineTo(xPos, height.toFloat())
                clipPath.close()

                // Saving before clipping lets restore remove the clip; without it the after
                // picture and the boundary drawables would be confined to this region.
                canvas.save();
                canvas.clipPath(clipPath)
                canvas.drawBitmap(beforeBitmap, sourceRect, destRect, null)
                try {
                    canvas.restore()
                } catch (e: Exception) {
                }
            }
            if (afterBitmap != null) {
                val afterBitmap = this.afterBitmap!!
                val afterRect = calculateFitRect(afterBitmap)

                // After picture fills the part left of the transition line
                val xPos = width * progress
                clipPath.reset()
                clipPath.moveTo(0F, 0F)
                clipPath.lineTo(xPos, 0F)
                clipPath.lineTo(xPos, height.toFloat())
                clipPath.lineTo(0F, height.toFloat())
                clipPath.close()

                canvas.save();
                canvas.clipPath(clipPath)
                canvas.drawBitmap(afterBitmap, Rect(0, 0, afterBitmap.width, afterBitmap.height), afterRect, null)
                try {
                    canvas.restore()
                } catch (e: Exception) {
                }
            }

            val xPos = width * progress
            // Bounds are raw pixels: a 16 px strip ending at the line, then the 2 px line just to
            // its right.
            transitionDrawable.setBounds(xPos.toInt() - 16, 0, xPos.toInt(), height)
            transitionDrawable.draw(canvas)
            lineDrawable.setBounds(xPos.toInt(), 0, xPos.toInt() + 2, height)
            lineDrawable.draw(canvas)
        }

    }
}
