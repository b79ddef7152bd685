/*
 * Binds one template element to a FlexibleAdapter row. Creating a holder sets its PRO and download
 * drawables and resizes the tag icon. A full bind loads the preview with Glide, and every bind
 * refreshes the effect state, corner and tags. Clicks go to an ItemClickListener built from this
 * item, the adapter, the holder and the position.
 */
package app.editor.template.item

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ScreenUtils
import app.databinding.ItemEditorTemplateBinding
import app.editor.adapter.EffectViewHolder
import app.template.TemplateDataManager
import app.template.TemplateElement
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import photoeditor.collage.maker.photo.editor.R

class EffectTemplateItem(val data: TemplateElement, @JvmField val listener: PositionMapper) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    // PRO图标左上角圆角
    private val itemMargin = ScreenUtils.dpToPx(4f).toFloat()

    override fun getLayoutRes() = R.layout.item_editor_template

    /**
     * Runs once per new holder, so recycled views keep the 24dp tag with 8dp end and bottom
     * margins.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?) = EffectViewHolder<ItemEditorTemplateBinding>(view!!, adapter!!).apply {
        effectView.proDrawable = R.drawable.ic_pro_rounded
        effectView.downloadDrawable = R.drawable.ic_frame_download

        val imgTag = effectView.mBinding.imgTag
        val layoutParams = imgTag.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ScreenUtils.dpToPx(24f)
        layoutParams.height = ScreenUtils.dpToPx(24f)
        layoutParams.marginEnd = ScreenUtils.dpToPx(8f)
        layoutParams.bottomMargin = ScreenUtils.dpToPx(8f)
        imgTag.layoutParams = layoutParams
    }

    // 设置监听器
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>?) {
        val holder = viewHolder as EffectViewHolder<ItemEditorTemplateBinding>
        // A null or empty payload list means a full bind and reloads the preview, while payload
        // binds only refresh state, tags and the listener.
        if (payloads == null || payloads.isEmpty()) {
            // Template infos show their own preview drawable while loading, and other elements
            // show a fixed image only if loading fails.
            if (data.downloadable is TemplateInfo) {
                Glide.with(holder.itemView)
                    .load(data.previewUri)
                    .placeholder(TemplateDataManager.getPreviewDrawable(data.downloadable))
                    .into(holder.binding.image)
            } else {
                Glide.with(holder.itemView)
                    .load(data.previewUri)
                    .error(R.drawable.effect_image_holder)
                    .into(holder.binding.image)
            }
        }
        holder.effectView.handleEffectState(data)
        holder.effectView.setImageProLeftTopRound(itemMargin)
        // A new listener is set on each bind so it carries the position this holder was last bound
        // at.
        holder.itemView.setOnClickListener (
            ItemClickListener(this, adapter, holder, position)
        )

        // 是否显示PRO
        if (data.needsUnlockDialog()) {
            // Placed after handleEffectState, so for locked items the PRO tag replaces the
            // download tag.
            holder.effectView.showDownloadTag(false)
            holder.effectView.setProTagVisible(true)
        }
    }

    /**
     * Equal only to itself, so two items with the same data are still treated as different.
     */
    override fun equals(other: Any?) = this === other
}
