/*
 * Image view that moves its image down while pressed. Each change of pressed state runs a 100 ms
 * animation of a vertical translation between 0 and the dimension offset, applied through the
 * image matrix.
 */
package com.elmerio.photoeditor.lucky.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView

import photoeditor.collage.maker.photo.editor.R

class GoButton(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {

    private val pressOffsetY =
        context.resources.getDimension(R.dimen.lucky_game_go_button_pressed_translation_y)
    private val pressMatrix = Matrix()
    private var pressAnimator: ValueAnimator? = null

    init {
        // Needed so that the imageMatrix set during the animation is applied.
        scaleType = ScaleType.MATRIX
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)

        // Cancelling leaves the matrix where it stopped; the new animator starts from its own end
        // value.
        if (pressAnimator?.isRunning == true) {
            pressAnimator?.cancel()
        }

        val animator =
            if (pressed) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)

        animator.duration = 100L
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // For example, with an offset of 8 px, a value of 0.5 moves the image down 4 px.
            pressMatrix.setTranslate(0f, value * pressOffsetY)
            imageMatrix = pressMatrix
        }
        animator.start()
        pressAnimator = animator
    }
}
