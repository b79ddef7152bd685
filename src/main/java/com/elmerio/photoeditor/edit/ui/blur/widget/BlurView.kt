/*
 * Shows an image with a circle or line guide on top, and turns the active guide's geometry into a
 * tilt-shift blur on that image. Setting shapeState runs applyShapeState, which swaps which guide
 * is visible. It then maps the guide's points into image coordinates and puts the matching mask
 * inside the one shared blur filter. The guides call back through the listener methods: a drag
 * start schedules the guide to fade out, a reset brings it back, and a stop reapplies the shape so
 * the blur follows the new geometry. currentShapeState holds the shape actually applied, while
 * shapeState holds the requested one.
 */
package com.elmerio.photoeditor.edit.ui.blur.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.bitmap.AbTestManager
import app.databinding.CircleLineGuidesBinding
import app.gl.frame.BitmapImageSource
import app.collage.filter.EllipseMaskFilter
import app.collage.filter.GaussianBlurFilter
import app.collage.filter.GradientMaskFilter
import app.collage.filter.TangentCircles
import app.collage.filter.TiltShiftFilter
import app.editor.feature.blur.widget.BlurViewAnimator
import app.editor.feature.blur.widget.BlurViewListener
import com.elmerio.photoeditor.edit.bean.BitmapInfo
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BlurViewListener {


    /**
     * Inflated with attachToRoot true, so the image view and both guides become children of this
     * layout.
     */
    private val binding: CircleLineGuidesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blur_view, this, true)

    /**
     * The two mask filters live as long as the view; each shape switch only rewrites their
     * geometry.
     */
    private val circleTransition = EllipseMaskFilter()
    private val lineTransition = GradientMaskFilter()
    /**
     * One tilt-shift filter is shared by both shapes; applyShapeState swaps its shape filter
     * between the ellipse and gradient masks.
     */
    private val blurFilter = TiltShiftFilter().apply { blurFilter = GaussianBlurFilter(10) }

    /**
     * Set only when the edit-resolution flag is on; otherwise it stays null and
     * getBlurredBitmapForSave returns null.
     */
    var saveBitmap : BitmapImageSource? = null

    /**
     * Starts at STATE_ALL_IN while shapeState starts at STATE_CIRCLE, so the first applyShapeState
     * call does a real switch to the circle guide.
     */
    internal var currentShapeState = STATE_ALL_IN
    var shapeState = STATE_CIRCLE
        set(value) {
            field = value
            // Re-assigning the already applied shape only stores it and does not rebuild the
            // filter.
            if (value != currentShapeState) {
                applyShapeState()
            }
        }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Is 0 while no guide is applied (STATE_ALL_IN).
     */
    val defaultTransitionProgress: Int
        get() = when (currentShapeState) {
            STATE_CIRCLE -> circleTransitionDefaultProgress
            STATE_LINE -> lineTransitionDefaultProgress
            else -> 0
        }

    private val circleTransitionDefaultProgress: Int
        get() = binding.circleGuides.defaultTransitionProgress

    private fun setCircleTransition(size: Int) {
        binding.circleGuides.setTransitionSize(size)
    }

    private val lineTransitionDefaultProgress: Int
        get() = binding.lineGuides.defaultTransitionProgress

    private fun setLineTransition(size: Int) {
        binding.lineGuides.setTransitionSize(size)
    }

    fun setBitmapInfo(bitmapInfo: BitmapInfo) {
        binding.zoomImage.setSource(BitmapImageSource(bitmapInfo.bitmap))
        if (AbTestManager.getEditResolutionEnabled()) {
            saveBitmap = BitmapImageSource(bitmapInfo.saveBitmap)
        }
        binding.zoomImage.setScaleEndChangedListener(ZoomLogger)
    }

    /**
     * Sends the size to the guide of the applied shape; in STATE_ALL_IN the call does nothing.
     */
    fun setTransition(size: Int) {
        when (currentShapeState) {
            STATE_LINE -> setLineTransition(size)
            STATE_CIRCLE -> setCircleTransition(size)
        }
    }

    /**
     * Always returns false, so every touch goes on to the zoom image and the guides.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Cancels a pending hide, then the 1 ms fade-in brings the guide back to full alpha almost at
     * once.
     */
    override fun onBlurReset() {
        currentView?.let {
            it.removeCallbacks(hideAnimationRunnable)
            it.startAnimation(fadeInAnimation)
        }
    }

    /**
     * Shapes already match here, so applyShapeState skips the switch and only rebuilds the mask
     * from the guides' current points.
     */
    override fun onBlurStop() {
        applyShapeState()
    }

    /**
     * The guide fades out 500 ms after a drag starts, unless onBlurReset removes this runnable
     * first.
     */
    override fun onBlurStart() {
        currentView?.postDelayed(hideAnimationRunnable, 500)
    }

    /**
     * Looked up on each access, so animation callbacks act on whichever guide is applied when they
     * fire.
     */
    private val currentView: View?
        get() {
            return viewOf(currentShapeState)
        }

    /**
     * fillAfter holds the faded look until the end listener sets alpha 0 and clears the animation,
     * which leaves the view hidden by its own alpha.
     */
    @JvmField
    val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 500
        fillAfter = true
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                currentView?.alpha = 0f
                currentView?.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 1
        fillAfter = true
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                currentView?.apply {
                    alpha = 1f
                    clearAnimation()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * The same instance is posted in onBlurStart and removed in onBlurReset, which lets
     * removeCallbacks find it.
     */
    var hideAnimationRunnable: Runnable = object : Runnable {
        override fun run() {
            currentView?.startAnimation(fadeOutAnimation)
        }
    }

    /**
     * Both guides report to this view, so drags on either one reach onBlurStart, onBlurReset and
     * onBlurStop.
     */
    init {
        binding.zoomImage.setBackgroundColor(resources.getColor(R.color.editor_photo_background))
        binding.circleGuides.setViewChangeListener(this)
        binding.lineGuides.setViewChangeListener(this)
    }

    /**
     * The parameter shadows the property of the same name. Unknown state values give null, just
     * like STATE_ALL_IN.
     */
    fun viewOf(currentShapeState: Int): View? {
        return when (currentShapeState) {
            STATE_ALL_IN -> null
            STATE_CIRCLE -> binding.circleGuides
            STATE_LINE -> binding.lineGuides
            else -> null
        }
    }

    /**
     * Works in two phases: first, if the requested shape differs, it swaps the visible guide and
     * commits the state; then it rebuilds the filter for the committed state.
     */
    fun applyShapeState() {
        if (this.currentShapeState != shapeState) {
            val mode = currentShapeState
            val newMode = shapeState

            val oldView = viewOf(mode)
            // Clearing the old guide's animation drops any fill-after fade before it is hidden.
            oldView?.clearAnimation()
            viewOf(mode)?.visibility = GONE
            viewOf(newMode)?.visibility = VISIBLE
            viewOf(newMode)?.alpha = 1f


            handler.postDelayed(BlurViewAnimator(this, newMode), 500)

            // Committed after the view swap, so viewOf(mode) above still refers to the old guide.
            currentShapeState = shapeState
        }
        when (currentShapeState) {
            STATE_ALL_IN -> {
                // A null filter shows the image without blur.
                binding.zoomImage.setFilter(null)
            }
            STATE_CIRCLE -> {
                binding.zoomImage.setFilterDisabled(false)
                val clearPoints = binding.circleGuides.inOvalAxisPoints
                val maxTransPoints = binding.circleGuides.outOvalAxisPoints

                // Map the guide points from view space back into image space
                val matrix = Matrix()
                // getDisplayMatrix gives the image-to-view transform; its inverse is written into
                // matrix.
                Matrix().also { binding.zoomImage.getDisplayMatrix(it) }.invert(matrix)

                // mapPoints rewrites each array in place; each holds four x,y pairs (eight
                // floats).
                matrix.mapPoints(clearPoints)
                matrix.mapPoints(maxTransPoints)

                with(circleTransition) {
                    // The first ellipse comes from the outer points, where the transition ends;
                    // the second comes from the inner points, the area kept sharp.
                    setEllipses(TangentCircles(
                            PointF(maxTransPoints[0], maxTransPoints[1]),
                            PointF(maxTransPoints[2], maxTransPoints[3]),
                            PointF(maxTransPoints[4], maxTransPoints[5]),
                            PointF(maxTransPoints[6], maxTransPoints[7])),
                            TangentCircles(
                                    PointF(clearPoints[0], clearPoints[1]),
                                    PointF(clearPoints[2], clearPoints[3]),
                                    PointF(clearPoints[4], clearPoints[5]),
                                    PointF(clearPoints[6], clearPoints[7]))
                    )
                }
                blurFilter.setShapeFilter(circleTransition)
                // Called after setShapeFilter so the tilt-shift filter rebuilds its mask from the
                // new geometry.
                blurFilter.invalidateShape()
                binding.zoomImage.setFilter(blurFilter)
            }
            STATE_LINE -> {
                binding.zoomImage.setFilterDisabled(false)
                val clearPoints = binding.lineGuides.clearLinePoints
                val transPoints = binding.lineGuides.transitionLinePoints

                // Map the guide points from view space back into image space
                val matrix = Matrix()
                Matrix().also { binding.zoomImage.getDisplayMatrix(it) }.invert(matrix)

                matrix.mapPoints(clearPoints)
                matrix.mapPoints(transPoints)

                with(lineTransition) {
                    // Each array holds two lines as start and end x,y: the clear points fill
                    // leftLine and topLine, the transition points fill rightLine and bottomLine.
                    leftLine.startPoint.x = clearPoints[0]
                    leftLine.startPoint.y = clearPoints[1]
                    leftLine.endPoint.x = clearPoints[2]
                    leftLine.endPoint.y = clearPoints[3]

                    topLine.startPoint.x = clearPoints[4]
                    topLine.startPoint.y = clearPoints[5]
                    topLine.endPoint.x = clearPoints[6]
                    topLine.endPoint.y = clearPoints[7]

                    rightLine.startPoint.x = transPoints[0]
                    rightLine.startPoint.y = transPoints[1]
                    rightLine.endPoint.x = transPoints[2]
                    rightLine.endPoint.y = transPoints[3]

                    bottomLine.startPoint.x = transPoints[4]
                    bottomLine.startPoint.y = transPoints[5]
                    bottomLine.endPoint.x = transPoints[6]
                    bottomLine.endPoint.y = transPoints[7]
                }
                blurFilter.setShapeFilter(lineTransition)
                blurFilter.invalidateShape()
                binding.zoomImage.setFilter(blurFilter)
            }
        }
    }

    fun getBlurredBitmap(): Bitmap? {
        return binding.zoomImage.captureBitmap()
    }

    /**
     * Renders the full save bitmap through the current filter, and only when the edit-resolution
     * flag is on.
     */
    fun getBlurredBitmapForSave(): Bitmap? {
        return if (AbTestManager.getEditResolutionEnabled()) {
            binding.zoomImage.renderBitmap(saveBitmap)
        } else {
            null
        }
    }

    /**
     * Only restores alpha; a pending hide runnable is left in place.
     */
    fun showCurrentView() {
        currentView?.let { it.alpha = 1f }
    }

    /**
     * Logs one event for each zoom gesture end; the scale value is not used.
     */
    private object ZoomLogger : GLZoomImageView.OnScaleEndChangedListener {
        override fun onZoomOperate(scale: Float) {
            AnalyticsLogger.logEvent("temp_edit_zoom_operate", mapOf("feature" to "blur"))
        }
    }

    companion object {
        protected const val STATE_ALL_IN = 0
        const val STATE_CIRCLE = 1
        const val STATE_LINE = 2
    }
}
