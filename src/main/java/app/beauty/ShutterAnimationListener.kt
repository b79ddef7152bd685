/*
 * Shrinks the shutter button and moves its top margin on each animator frame.
 */
package app.beauty

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmerio.photoeditor.camera.CameraHomeFragment

class ShutterAnimationListener(
    private val fragment: CameraHomeFragment,
    private val buttonSize: Int,
    private val startTopMargin: Int,
    private val animationRange: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast requires an Int-valued animator.
        val value = animator.animatedValue as Int
        val shutterButton = fragment.binding.rightButton
        val layoutParams = shutterButton.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = buttonSize - value
        layoutParams.width = buttonSize - value
        // Margin scales linearly: startTopMargin 40, range 20, value 10 gives 20.
        layoutParams.topMargin = (startTopMargin.toFloat() / animationRange * value).toInt()
        // Reassigning the params is what applies the new layout.
        shutterButton.layoutParams = layoutParams
    }
}
