/*
 * Spins its image around its centre once every 4.8 seconds, for as long as it is attached and
 * visible. Attaching, aggregated visibility and its own visibility changes can all start the spin.
 * Each start is guarded by animation == null, so a running spin is never restarted. Detaching, or
 * hiding this view itself, clears the animation so a later trigger can start it again.
 */
package com.elmerio.photoeditor.lucky.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

class RotatingImageView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {
    /**
     * A pivot of 0.5 relative to self on both axes puts the rotation centre in the middle of the
     * view.
     */
    private val spinAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f)

    init {
        // A linear interpolator with infinite restarts gives a constant 360 / 4.8 = 75 degrees per
        // second, with no easing at each turn.
        spinAnimation.duration = 4800L
        spinAnimation.interpolator = LinearInterpolator()
        spinAnimation.repeatCount = Animation.INFINITE
        spinAnimation.repeatMode = Animation.RESTART
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE && animation == null) {
            startAnimation(spinAnimation)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing resets animation to null, which is what lets the next attach start the spin
        // again.
        clearAnimation()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible && animation == null) {
            startAnimation(spinAnimation)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The view only reacts to changes in its own visibility here. Ancestor visibility reaches
        // it through onVisibilityAggregated.
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                if (animation == null) {
                    startAnimation(spinAnimation)
                }
            } else {
                clearAnimation()
            }
        }
    }
}
