package app.cutout.edit

import androidx.lifecycle.Observer
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment

/**
 * Applies a brush width in pixels to both the size indicator's width and the doodle stroke; the
 * value is cast to Int, so other types throw ClassCastException.
 */
class SizeIndicatorObserver<T>(private val fragment: CutoutEditFragment) : Observer<T> {

    override fun onChanged(value: T) {
        val size = value as Int
        with (fragment.mBinding.sizeIndicator) {
            layoutParams = layoutParams.apply {
                width = size
            }
        }
        with(fragment.mBinding.doodleView) {
            setPaintStrokeWidth(size)
        }
    }
}
