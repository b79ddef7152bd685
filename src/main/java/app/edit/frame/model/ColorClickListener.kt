/*
 * Handles taps in the fragment's color list. Tapping a color other than the selected one marks it
 * selected, copies its color into the fragment's default filter and redraws the preview image.
 * Tapping the already selected color changes nothing.
 */
package app.edit.frame.model

import android.view.View
import app.databinding.FrameEditorBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import com.elmerio.photoeditor.edit.ui.frame.FrameEditorFragment

internal class ColorClickListener(val fragment: FrameEditorFragment) : FlexibleAdapter.OnItemClickListener {

	override fun onItemClick(v: View, position: Int): Boolean {
		if (fragment.selectedColorPosition != position) {
			fragment.selectColor(position)
			val item = fragment.colorAdapter.getItem(position) as ColorViewItem
			val color = item.colorData.color
			fragment.defaultFilter.backgroundColor = color
			fragment.defaultFilter.setBackgroundColor(color)
			(fragment.mBinding as FrameEditorBinding).showImg.refresh()
		}
		return false
	}
}
