/*
 * Beauty menu entry for a FlexibleAdapter list. It wraps an app.editor.menu.BeautyItem, written
 * with its full package because this class has the same simple name, and is drawn with
 * ItemBeautyListBinding. A full bind sets the label, icon, selection colors and default flag,
 * while a bind with payloads only shows or hides the flag. Every view holder it creates gets the
 * fixed width passed in.
 */
package app.sticker.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.beauty.BeautySettings
import app.databinding.ItemBeautyListBinding
import app.editor.adapter.BindingViewHolder
import app.editor.adapter2.DataBindingItem
import androidx.core.widget.ImageViewCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R
import androidx.recyclerview.widget.RecyclerView

class BeautyItem(
    val beautyInfo: app.editor.menu.BeautyItem,
    private val itemWidth: Int
) : DataBindingItem<ItemBeautyListBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_beauty_list
    }

    override fun createViewHolder(
        itemView: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): BindingViewHolder<ItemBeautyListBinding> {
        val holder = super.createViewHolder(itemView, adapter)
        with(holder.itemView) {
            // Only the width changes; the height from the inflated layout is kept.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width = itemWidth
            }
        }
        return holder
    }

    fun setTintColor(imageView: ImageView, color: Int) {
        // A single-color ColorStateList tints the image the same in every view state.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: BindingViewHolder<ItemBeautyListBinding>?,
        position: Int,
        payloads: List<Any>?
    ) {
        val bindingHolder = holder as BindingViewHolder<*>?
        if (bindingHolder != null) {
            (bindingHolder.binding as ItemBeautyListBinding?)?.run {
                // A payload list changes only the flag: "show" makes it visible, "hide" makes it
                // invisible, and any other first payload leaves the item as it is. Only
                // payloads[0] is read.
                if (!payloads.isNullOrEmpty()) {
                    if (payloads[0] == "show") {
                        defaultFlag.visibility = View.VISIBLE
                    } else if (payloads[0] == "hide") {
                        defaultFlag.visibility = View.INVISIBLE
                    }
                } else {
                    beautyType.text = beautyInfo.beautyType.label
                    beautyIcon.setImageResource(beautyInfo.beautyId)
                    val selectedColor = bindingHolder.itemView.resources.getColor(
                        R.color.c_584afd
                    )
                    val unselectedColor = Color.parseColor("#1a1a1a")
                    // A position is selected only when the adapter exists and its selectedPositionsAsSet holds it;
                    // icon, flag and label always share one color.
                    if (adapter != null && adapter.selectedPositionsAsSet.contains(position)) {
                        setTintColor(beautyIcon, selectedColor)
                        setTintColor(defaultFlag, selectedColor)
                        beautyType.setTextColor(selectedColor)
                    } else {
                        setTintColor(beautyIcon, unselectedColor)
                        setTintColor(defaultFlag, unselectedColor)
                        beautyType.setTextColor(unselectedColor)
                    }
                    val beautyValue = BeautySettings.instance.getBeautyValue(beautyInfo.beautyType)
                    // A stored value of 0 hides the flag and any other value shows it, so a full
                    // bind always matches BeautySettings even if an earlier payload bind left the
                    // flag otherwise.
                    defaultFlag.visibility = if (beautyValue == 0) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }
}
