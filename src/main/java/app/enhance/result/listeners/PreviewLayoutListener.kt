/*
 * Sizes the preview image and its wrapper to fit inside the preview layout while keeping the
 * preview bitmap's proportions. It recalculates this on global layout passes.
 */
package app.enhance.result.listeners

import android.view.ViewTreeObserver
import com.elmerio.photoeditor.edit.ui.enhance.EnhanceResultFragment

class PreviewLayoutListener(private val fragment: EnhanceResultFragment) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    // The layout's tag stores the last height handled, so the work is skipped while the measured
    // height is unchanged.
    val lastWidth = (fragment.mBinding.previewLayout.tag ?: 0) as Int
    val width = fragment.mBinding.previewLayout.measuredWidth
    val height = fragment.mBinding.previewLayout.measuredHeight
    if (lastWidth != height) {
      fragment.mBinding.previewLayout.tag = height
      val rawWidth = fragment.previewBitmap?.height ?: 0
      val rawHeight = fragment.previewBitmap?.width ?: 0
      var realHeight = height
      var realWidth = width
      if (rawHeight != 0 && rawWidth != 0) {
        // Example: a 1000x800 layout with rawWidth 600 and rawHeight 400 gives w2h 1500. That is
        // more than 800, so realWidth becomes 533 and the box is 533x800.
        val w2h = (realWidth * rawWidth.toFloat() / rawHeight).toInt()
        if (w2h > realHeight) {
          realWidth = (rawHeight * realHeight.toFloat() / rawWidth).toInt()
        } else realHeight = w2h
      }
      val layoutParams = fragment.mBinding.previewImg.layoutParams
      layoutParams.width = realWidth
      layoutParams.height = realHeight
      fragment.mBinding.previewImg.layoutParams = layoutParams
      val containerLayoutParams = fragment.mBinding.previewWrapper.layoutParams
      containerLayoutParams.width = realWidth
      containerLayoutParams.height = realHeight
      fragment.mBinding.previewWrapper.layoutParams = containerLayoutParams
    }
  }
}
