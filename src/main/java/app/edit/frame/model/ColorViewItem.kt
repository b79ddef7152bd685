/*
 * Draws one square color swatch and shows whether it is selected. It reads the selection state
 * from the adapter passed to bind, so a swatch looks selected only when its position is in that
 * adapter's selected set.
 */
package app.edit.frame.model

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemColorViewBinding
import app.editor.adapter.BindingViewHolder
import app.editor.adapter2.DataBindingItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import com.elmerio.photoeditor.edit.ui.frame.ColorItemData
import photoeditor.collage.maker.photo.editor.R

internal class ColorViewItem(val colorData: ColorItemData, private val itemSize: Int) : DataBindingItem<ItemColorViewBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_color_view
    }

    override fun createViewHolder(
        itemView: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): BindingViewHolder<ItemColorViewBinding> {
        val h = super.createViewHolder(itemView, adapter)
        val v: View = h.itemView
        // Forces a square of itemSize pixels; the fragment passes dpToPx(72f), so every swatch is
        // the same size whatever the layout declares.
        val params = v.layoutParams as ViewGroup.LayoutParams
        params.width = itemSize
        params.height = itemSize
        v.layoutParams = params
        return h
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        h: BindingViewHolder<ItemColorViewBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        val dataBinding = (h as BindingViewHolder<ItemColorViewBinding>).binding
        dataBinding.roundImage.setBackgroundColor(colorData.color)
        // The extra black overlay appears only for an exact Color.BLACK swatch that is not
        // selected. When the swatch is selected, or no adapter is passed, it stays hidden.
        dataBinding.imgBlack.visibility = if (colorData.color == Color.BLACK && adapter != null && !adapter.selectedPositionsAsSet.contains(position)) View.VISIBLE else View.GONE
        // This binding flag is true only for a selected position and falls back to false when the
        // adapter is null.
        dataBinding.isVisible = adapter?.selectedPositionsAsSet?.contains(position) ?: false
    }
}
