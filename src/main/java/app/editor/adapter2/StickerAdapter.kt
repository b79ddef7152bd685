/*
 * Binds one sticker effect as a thumbnail with pro and free-today badges in a FlexibleAdapter
 * list. createViewHolder widens the free-today badge once per holder. Each bind then loads the
 * thumbnail, lets handleEffectState set the effect's badge state, and finally sets free-today from
 * StickerRepository. Unlike the fit items, the adapter's selection is not read here.
 */
package app.editor.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ScreenUtils
import app.databinding.StickerItemBinding
import app.editor.adapter.EffectViewHolder
import app.editor.menu.StickerEffect
import app.util.loadThumbnail
import app.template.ElementData
import app.template.StickerRepository
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

class StickerAdapter(val data: StickerEffect) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.sticker_item
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?): RecyclerView.ViewHolder {
        // Both view and adapter are asserted non-null, so either being null throws here.
        val effectBindingViewHolder = EffectViewHolder<StickerItemBinding>(view!!, adapter!!)
        // Sticker items use a wider free-today badge
        val layoutParams = effectBindingViewHolder.effectView.mBinding.imgFreeToday.layoutParams
        // 32 dp is converted to pixels for the screen density, for example 64 px at a density of
        // 2.
        layoutParams.width = ScreenUtils.dpToPx(32f)
        effectBindingViewHolder.effectView.mBinding.imgFreeToday.layoutParams = layoutParams
        return effectBindingViewHolder
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?,
                                holder: RecyclerView.ViewHolder?,
                                position: Int,
                                payloads: MutableList<Any>?) {
        holder as EffectViewHolder<StickerItemBinding>
        holder.binding!!.let {
            // Only a full bind with no payloads reloads the thumbnail; payload rebinds keep the
            // image and refresh the badges.
            if (payloads == null || payloads.isEmpty()) {
                it.imgSticker.loadThumbnail(data.thumbnailUrl)
            }
            // The rounded pro drawable is set before handleEffectState runs, and free-today is set
            // after it, so the repository check decides that badge last.
            holder.effectView.setProDrawable(R.drawable.ic_pro_rounded)
            holder.effectView.handleEffectState(data)
            // downloadable must be a ElementData here, because any other type makes the
            // cast throw.
            if (StickerRepository.getInstance().matches(data.downloadable as ElementData)) {
                holder.effectView.setFreeTodayVisible(true)
            } else {
                holder.effectView.setFreeTodayVisible(false)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is StickerAdapter && other.data == data
    }
}
