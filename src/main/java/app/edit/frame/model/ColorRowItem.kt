/*
 * Builds one list row that holds a nested horizontal list of color swatches with its own adapter.
 * The row hands a tapped swatch on as a color-only frame through FrameDetailFragment.applyFrame.
 */
package app.edit.frame.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewColorRecyclerviewBinding
import app.editor.adapter.BindingViewHolder
import app.editor.adapter2.DataBindingItem
import com.elmerio.photoeditor.edit.bean.FrameInfo
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

internal class ColorRowItem(colorViewItems: List<ColorViewItem>) : DataBindingItem<ViewColorRecyclerviewBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.view_color_recyclerview
    }

    override fun createViewHolder(
        itemView: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): BindingViewHolder<ViewColorRecyclerviewBinding> {
        val holder = super.createViewHolder(itemView, adapter)
        // The inner adapter belongs to this item, not to the holder, so every holder created for
        // the row shows the same swatch list and shares the same click listener.
        this.adapter.addListener(clickListener)
        holder.binding.colorRecyclerView.adapter = this.adapter
        return holder
    }

    /**
     * Left empty because the nested list is wired up in createViewHolder and colorItems never
     * changes after construction.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        h: BindingViewHolder<ViewColorRecyclerviewBinding>,
        position: Int,
        payloads: List<Any>
    ) {
    }

    private val colorItems: List<ColorViewItem>
    val adapter: FlexibleAdapter<ColorViewItem>
    /**
     * Taps do nothing while this is null; FrameDetailFragment sets it to a ColorItemListener,
     * whose owner is the fragment the frame is applied to.
     */
    var colorListener: FrameItemMarker? = null

    private val clickListener =
        object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int): Boolean {
                val colorData = colorItems[position].colorData
                val color = colorData.colorStr
                val l = colorListener
                if (l != null) {
                    val fl = l as FrameDetailFragment.ColorItemListener
                    // The color string fills both FrameInfo fields. Position becomes the item
                    // order and the parent order is 0, while frame-type sections start at 1, so
                    // applyFrame's first-section analytics are skipped for colors.
                    val data = FrameEffectData(FrameInfo(color, color, "Color"), position, 0)
                    data.colorItem = colorData
                    FrameDetailFragment.applyFrame(fl.owner, data, "user_click")
                }
                return false
            }
        }

    init {
        this.colorItems = colorViewItems
        this.adapter = FlexibleAdapter(colorItems, null)
    }
}
