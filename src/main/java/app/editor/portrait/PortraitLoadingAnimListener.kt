/*
 * Writes an animator's current value into the fragment's loading text as a progress number.
 */
package app.editor.portrait

import android.animation.ValueAnimator
import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment
import photoeditor.collage.maker.photo.editor.R

class PortraitLoadingAnimListener(private val fragment: InspirationPortraitFragment) :
  ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must be built with int values, or this cast throws.
    val progress = animation.animatedValue as Int
    // With no context, as when the fragment is detached, the update is skipped.
    fragment.context?.let {
      fragment.mBinding.tvLoading.text = it.resources.getString(R.string.template_loading, progress)
    }
  }
}
