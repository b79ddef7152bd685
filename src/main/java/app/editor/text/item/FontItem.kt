/*
 * A FlexibleAdapter list item that shows one font preview inside a rounded image view.
 * createViewHolder sets the corner radii once for each holder. bindViewHolder loads the preview
 * image only on a full bind, then styles the item from the adapter's selection: a selected item
 * shows a border with the free and pro tags hidden, and an unselected item shows the free-today
 * tag only when FontCatalog matches its font. Two items count as equal when their wrapped data
 * items are equal.
 */
package app.editor.text.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ScreenUtils
import app.databinding.ImageRoundBinding
import app.editor.adapter.EffectViewHolder
import app.template.ElementData
import app.template.FontCatalog
import photoeditor.collage.maker.photo.editor.R

class FontItem(private val dataItem: TextFontDataItem) :
    eu.davidea.flexibleadapter.items.AbstractFlexibleItem<RecyclerView.ViewHolder>() {
    val effectItem: TextFontDataItem
        get() = dataItem

    /**
     * 4dp is converted to pixels once for each item and used for all four corner radii and for the
     * pro tag's top-left corner.
     */
    private val padding = ScreenUtils.dpToPx(4f).toFloat()

    override fun getLayoutRes(): Int {
        return R.layout.editor_item_text_font
    }

    override fun createViewHolder(
        view: View,
        adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>?
    ): RecyclerView.ViewHolder {
        // The adapter is force-unwrapped, so creating a holder with a null adapter throws.
        return EffectViewHolder<ImageRoundBinding>(view, adapter!!).apply {
            effectView.setFreeTodayRadius(
                floatArrayOf(
                    padding,
                    padding,
                    padding,
                    padding
                )
            )
            effectView.setImageProLeftTopRound(padding)
        }
    }

    override fun bindViewHolder(
        adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>?,
        holder: RecyclerView.ViewHolder,
        position: Int,
        list: List<Any>?
    ) {
        val vh = holder as EffectViewHolder<*>

        // A bind that carries payloads (a non-empty list) skips reloading the image, so partial
        // refreshes such as selection changes only restyle the border and tags.
        if (list.isNullOrEmpty())
            app.editor.adapter2.ImageBindings.loadImage((vh.binding as ImageRoundBinding).ivFont, dataItem.previewUri)

        vh.effectView.handleEffectState(dataItem)

        // With a null adapter, all selection styling is skipped and the tags keep their previous
        // state.
        adapter?.let { it ->
            // To set current selection
            if (it.selectedPositionsAsSet.contains(position)) {
                (vh.binding as ImageRoundBinding).borderBg.visibility = View.VISIBLE
                vh.effectView.setFreeTodayVisible(false)
                vh.effectView.setProTagVisible(false)
            } else {
                (vh.binding as ImageRoundBinding).borderBg.visibility = View.INVISIBLE
                // The cast requires fontInfo to be an ElementData, otherwise it throws
                // ClassCastException.
                if (FontCatalog.instance.matches(dataItem.fontInfo as ElementData))
                    vh.effectView.setFreeTodayVisible(true)
                else vh.effectView.setFreeTodayVisible(false)
            }
        }
    }

    /**
     * Equality follows the wrapped TextFontDataItem, which lets the adapter match the same font
     * across lists.
     */
    override fun equals(other: Any?): Boolean {
        return (other is FontItem) && (other.dataItem == dataItem)
    }
}
