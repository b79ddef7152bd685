/*
 * Applies each observed size value in two places: as the size indicator's width in pixels and as
 * the paint view's stroke width, so a value of 20 gives both 20.
 */
package app.editor.paint

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment

class PaintSizeObserver(val fragment: PaintEditorFragment) : Observer<Int> {
    override fun onChanged(progress: Int) {
        val layoutParams = fragment.mBinding.sizeIndicator.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = progress
        fragment.mBinding.sizeIndicator.layoutParams = layoutParams
        fragment.mBinding.paintView.setPaintStrokeWidth(progress)
    }
}
