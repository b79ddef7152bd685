/*
 * Shows a before/after picture pair: the before bitmap is displayed, then after a delay a
 * transition view plays from before to after and the after state is set. Each start request
 * (startAnimation or showPictureInfo) writes a fresh UUID into currentAnimationId, and every
 * delayed or asynchronous callback compares its captured id with it, so only the newest request
 * changes the view. showPictureInfo loads both bitmaps with Glide and passes the pair to a
 * combiner that installs the touch preview and runs the animation. In the after state, pressing
 * the picture shows the before bitmap and releasing restores the after bitmap and notifies
 * listener.
 */
package com.elmerio.photoeditor.inspiration.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.bitmap.BitmapSuccessTarget
import app.databinding.InspirationItemBinding
import app.inspiration.interpolator.FirstBitmapPairLoader
import app.inspiration.interpolator.SecondBitmapPairLoader
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import kotlin.jvm.internal.Ref
import photoeditor.collage.maker.photo.editor.R
import java.util.UUID

class InspirationPictureView : ConstraintLayout {
    private val binding: InspirationItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_inspiration_picture,
        this,
        true
    )
    /**
     * Token of the latest start request; stale postDelayed and transition callbacks return without
     * effect when their id no longer equals it.
     */
    private var currentAnimationId: UUID
    var listener: TouchReleaseListener? = null

    val mBinding: InspirationItemBinding
        get() = binding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * The other constructors delegate here, so this is the one place where currentAnimationId gets
     * its first value.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        currentAnimationId = UUID.randomUUID()
    }

    private fun setPictureBitmap(bitmap: Bitmap?) {
        binding.inspirationPicture.setImageBitmapNotLayout(bitmap)
    }

    fun setImageBackgroundColor(color: Int) {
        binding.inspirationPicture.setBackgroundColor(color)
    }

    /**
     * Disabling the picture means its OnTouchListener is not called, so the press-to-compare
     * preview works only in the after state; isInvisible keeps the hidden views' layout space.
     */
    fun setBeforeState() {
        binding.inspirationPicture.isEnabled = false
        binding.inspirationCompare.isInvisible = true
        binding.inspirationAnimation.isInvisible = true
    }

    fun setAfterState() {
        binding.inspirationPicture.isEnabled = true
        binding.inspirationCompare.isVisible = true
        binding.inspirationAnimation.isInvisible = true
    }

    /**
     * Does not renew currentAnimationId, so an animation already scheduled for the current id
     * still runs.
     */
    fun setPreStartAnimateState(beforeBitmap: Bitmap) {
        binding.inspirationPicture.setImageBitmapNotLayout(beforeBitmap)

        setBeforeState()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchPreview(beforeBitmap: Bitmap, afterBitmap: Bitmap) {
        // Returning true consumes ACTION_DOWN, which is what makes the later UP or CANCEL reach
        // this listener; ACTION_MOVE falls through with no change.
        binding.inspirationPicture.setOnTouchListener { v, e ->
            when(e.action){
                MotionEvent.ACTION_DOWN -> {
                    setPictureBitmap(beforeBitmap)
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_OUTSIDE -> {
                    setPictureBitmap(afterBitmap)
                    listener?.onTouchReleased()
                }
            }

            true
        }
    }

    /**
     * Renewing the id first makes any animation still pending from an earlier call drop out at its
     * id check.
     */
    fun startAnimation(beforeBitmap: Bitmap, afterBitmap: Bitmap, duration: Float) {
        val animationId = UUID.randomUUID()
        currentAnimationId = animationId

        setBeforeState()

        setTouchPreview(beforeBitmap, afterBitmap)

        runAnimation(beforeBitmap, afterBitmap, duration, animationId)
    }

    /**
     * duration is in seconds: 1.5 becomes a 1500 ms delay. The id is not renewed here, so a caller
     * must pass the current one or the delayed block does nothing.
     */
    fun runAnimation(beforeBitmap: Bitmap, afterBitmap: Bitmap, duration: Float, animationId: UUID) {
        binding.inspirationPicture.setImageBitmapNotLayout(beforeBitmap)
        postDelayed({
            if (animationId != currentAnimationId) return@postDelayed

            binding.inspirationPicture.isEnabled = false
            binding.inspirationCompare.isInvisible = true
            binding.inspirationAnimation.isVisible = true

            // When the view is detached by the time the delay ends, the transition is not started
            // and clearAnimation is called instead.
            if (isAttachedToWindow) {
                binding.inspirationAnimation.playTransition(beforeBitmap, afterBitmap) {
                    // Checked again because a newer request may have started while the transition
                    // was playing.
                    if (animationId == currentAnimationId) {
                        setPictureBitmap(afterBitmap)
                        setAfterState()
                    }
                }
            } else {
                binding.inspirationAnimation.clearAnimation()
            }

        }, (duration * 1000).toLong())
    }

    fun showPictureInfo(pictureInfo: InspirationPictureInfo, duration: Float) {
        val animationId = UUID.randomUUID()
        currentAnimationId = animationId

        setBeforeState()

        // Clears the previous picture so it is not shown while the new pair loads.
        setPictureBitmap(null)

        // Ignored once a newer request has replaced this one, so late Glide results cannot
        // overwrite the view.
        val combiner: (Bitmap, Bitmap) -> Unit = { beforeBitmap, afterBitmap ->
            if (animationId == currentAnimationId) {
                setTouchPreview(beforeBitmap, afterBitmap)

                runAnimation(beforeBitmap, afterBitmap, duration, animationId)
            }
        }

        // Both loaders receive the same two refs, in swapped order, together with the same
        // combiner.
        val beforeBitmapRef = Ref.ObjectRef<Bitmap?>()
        beforeBitmapRef.element = null

        val afterBitmapRef = Ref.ObjectRef<Bitmap?>()
        afterBitmapRef.element = null
        Glide.with(context)
            .asBitmap()
            .load(pictureInfo.beforePictureUri)
            .into(BitmapSuccessTarget(FirstBitmapPairLoader(beforeBitmapRef, afterBitmapRef, combiner)))

        Glide.with(context)
            .asBitmap()
            .load(pictureInfo.afterPictureUri)
            .into(BitmapSuccessTarget(SecondBitmapPairLoader(afterBitmapRef, beforeBitmapRef, combiner)))
    }

    /**
     * Only the image is removed; the touch listener set by the last preview stays attached.
     */
    fun clearPicture() {
        binding.inspirationPicture.setImageBitmap(null)
        setAfterState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the transition when the view leaves the window.
        binding.inspirationAnimation.clearAnimation()
    }

    interface TouchReleaseListener {
        fun onTouchReleased()
    }
}
