/*
 * Applies each progress value, in pixels, to both the size indicator's width and the doodle brush
 * stroke, so the indicator matches the brush.
 */
package app.ui.portrait

import androidx.lifecycle.Observer
import com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment

class PortraitCutOutSizeObserver(
    private val fragment: PortraitCutOutFragment
) : Observer<Int> {
    override fun onChanged(progress: Int) {
        fragment.mBinding.sizeIndicator.layoutParams = fragment.mBinding.sizeIndicator.layoutParams.apply {
            width = progress
        }
        fragment.mBinding.doodleView.setPaintStrokeWidth(progress)
    }
}
