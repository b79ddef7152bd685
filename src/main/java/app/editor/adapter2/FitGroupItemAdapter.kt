/*
 * Binds one fit item as a thumbnail in a FlexibleAdapter list, with download, pro and free-today
 * badges drawn by the holder's effectView. When data.isSelected holds, the item is a plain color
 * swatch; otherwise a non-empty thumbnailUrl is loaded and handleEffectState sets the badges.
 * Adapter selection is applied after either branch, so it overrides whatever badges the branch
 * showed. equals compares data, so two wrappers of equal items count as the same list item.
 */
package app.editor.adapter2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoundImageSelectBinding
import app.editor.adapter.EffectViewHolder
import com.bumptech.glide.Glide
import app.template.BackgroundEffectManager
import app.template.ElementData
import editor.fit.background.FitItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

class FitGroupItemAdapter(val data: FitItem) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_fit_group_item
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): RecyclerView.ViewHolder {
        // Throws if the adapter is null.
        return EffectViewHolder<RoundImageSelectBinding>(view, adapter!!)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: RecyclerView.ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder as EffectViewHolder<RoundImageSelectBinding>
        holder.binding!!.let {
            if (data.isSelected) {
                // The color is drawn as a ColorDrawable, so any int color, for example Color.RED,
                // fills the image.
                Glide.with(it.img).load(ColorDrawable(data.color)).into(it.img)
                // The black swatch gets an extra overlay while it is not selected
                it.imgBlack.setVisibility(if (data.color == Color.BLACK && adapter != null && !adapter.isSelected(position)) View.VISIBLE else View.GONE)
                // A swatch shows no download progress, no download tag and no pro tag.
                holder.effectView.setDownloadProgress(-1)
                holder.effectView.showDownloadTag(false)
                holder.effectView.setProTagVisible(false)
            } else if (data.thumbnailUrl.isNotEmpty()) {
                it.imgBlack.setVisibility(View.GONE)
                // A non-empty payload list is a partial rebind, so the current thumbnail is kept
                // and only the badges are refreshed.
                if (payloads != null && payloads.isNotEmpty()) {
                } else {
                    it.img.loadImage(data.thumbnailUrl)
                }
                holder.effectView.setFreeTodayRadius(ImageBindings.radius, ImageBindings.radius, ImageBindings.radius, ImageBindings.radius)
                holder.effectView.setImageProLeftTopRound(ImageBindings.radius)
                holder.effectView.handleEffectState(data)
            }
            // it.selected and the badge check below both read the same adapter selection, and a
            // null adapter means not selected.
            it.selected = adapter != null && adapter.isSelected(position)
            if (adapter != null && adapter.isSelected(position)) {
                holder.effectView.setFreeTodayVisible(false)
                holder.effectView.setProTagVisible(false)
            } else {
                val element = data.downloadable
                // Free-today shows only when downloadable is a ElementData that the
                // manager matches. Any other type gets no badge.
                if (element is ElementData && BackgroundEffectManager.instance.matches(element)) {
                    holder.effectView.setFreeTodayVisible(true)
                } else {
                    holder.effectView.setFreeTodayVisible(false)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is FitGroupItemAdapter && other.data == data
    }
}
