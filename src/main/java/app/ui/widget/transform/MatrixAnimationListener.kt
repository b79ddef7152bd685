/*
 * Moves linearly between a TransformAnimator's start and end matrix values on each animation frame
 * and applies the result.
 */
package app.ui.widget.transform

import android.animation.ValueAnimator
import android.view.View

class MatrixAnimationListener(
    private val animState: TransformAnimator,
    private val view: View,
    private val touchEvent: TouchEvent
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float

        // 插值当前矩阵值
        for (i in 0..8) {
            // Each of the nine values moves by the fraction value: start 1, end 3, value 0.25
            // gives 1.5.
            animState.matrixBuffer[i] =
                animState.startValues[i] + (animState.endValues[i] - animState.startValues[i]) * value
        }

        // 应用插值得到的新矩阵
        animState.tempMatrix.setValues(animState.matrixBuffer)
        animState.applyTransform(view, animState.tempMatrix, touchEvent)
    }
}
