/*
 * Shows one frame effect as a FlexibleAdapter row in a RecyclerView. createViewHolder builds an
 * EffectViewHolder for the item layout and sets its pro and download drawables and a 24 dp tag
 * size once per holder. bindViewHolder then fills the holder from frameEffectData: a bind with
 * payloads refreshes only the state and tags, while a full bind also sets the preview image. Two
 * items are equal when their frameEffectData are equal.
 */
package app.edit.frame.model

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ScreenUtils
import app.databinding.ItemFrameViewBinding
import app.editor.adapter.EffectViewHolder
import com.elmerio.photoeditor.edit.ui.widget.EffectItemStateView
import photoeditor.collage.maker.photo.editor.R

class FrameEffectItem(val frameEffectData: FrameEffectData) : eu.davidea.flexibleadapter.items.AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_frame_view
    }

    override fun createViewHolder(view: View, adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>): RecyclerView.ViewHolder {
        return EffectViewHolder<ItemFrameViewBinding>(view, adapter).apply {
            effectView.setProDrawable(R.drawable.ic_pro_rounded)
            effectView.setDownloadDrawable(R.drawable.ic_frame_download)
            effectView.mBinding.imgTag.apply {
                // The cast requires the tag view to sit inside a ConstraintLayout and throws
                // otherwise; reassigning layoutParams below makes the new 24 dp size take effect.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.width = ScreenUtils.dpToPx(24f)
                params.height = ScreenUtils.dpToPx(24f)
                layoutParams = params
            }
        }
    }

    override fun bindViewHolder(adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>?) {
        // Both casts assume the holder came from createViewHolder above with an
        // ItemFrameViewBinding; a null or other binding throws here.
        val viewHolder = holder as EffectViewHolder<*>
        val binding = (viewHolder.binding as ItemFrameViewBinding?)!!
        // A non-empty payload list means a partial update, so the state and tags are refreshed and
        // the preview image already loaded is kept.
        if (!payloads.isNullOrEmpty()) {
            viewHolder.effectView.handleEffectState(frameEffectData)
            updateStateView(viewHolder.effectView, frameEffectData)
        } else {
            // Color frames show one fixed preview drawable and hide the download tag, skipping
            // handleEffectState and updateStateView.
            if (frameEffectData.parentType == "Color") {
                binding.imagePreview.setImageResource(R.drawable.frame_color_preview)
                viewHolder.effectView.showDownloadTag(false)
            } else {
                viewHolder.effectView.handleEffectState(frameEffectData)
                updateStateView(viewHolder.effectView, frameEffectData)
                app.editor.adapter2.ImageBindings.loadImage(binding.imagePreview, frameEffectData.previewUri)
            }
        }
    }

    /**
     * Tags change only when a pro unlock is needed; otherwise they stay as handleEffectState left
     * them.
     */
    private fun updateStateView(effectView: EffectItemStateView, data: FrameEffectData) {
        if (data.needsProUnlock()) {
            effectView.setRewardTagVisible(false)
            effectView.setProTagVisible(true)
        }
    }

    override fun equals(o: Any?): Boolean {
        return o is FrameEffectItem && o.frameEffectData == frameEffectData
    }
}
