/*
 * Binds one background group as a row of a FlexibleAdapter list, showing an image, a title and a
 * selected state. The image comes from a drawable resource when selectedIndex is set, and from the
 * group's preview URI otherwise. Only the preview path sizes and drives the free-today and pro
 * badges. Selection is read from the adapter at bind time, and a null adapter counts as not
 * selected.
 */
package app.editor.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFitGroupBinding
import app.editor.adapter.BindingViewHolder
import com.bumptech.glide.Glide
import app.template.BackgroundEffectManager
import app.template.ElementData
import editor.fit.background.BackgroundItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

class FitGroupAdapter(val data: BackgroundItem) : DataBindingItem<ItemFitGroupBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_fit_group
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: BindingViewHolder<ItemFitGroupBinding>?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The cast throws if the list hands over any other holder type, and the binding is
        // asserted non-null on the next line.
        holder as BindingViewHolder<ItemFitGroupBinding>
        holder.binding!!.let {
            // A selectedIndex of -1 means no fixed image. Only that path sizes the badge container
            // and may show the badges.
            if (data.selectedIndex != -1) {
                // Glide takes the Int as a drawable resource id and shows the placeholder until it
                // loads.
                Glide.with(it.img.context).load(data.selectedIndex)
                    .placeholder(R.drawable.effect_image_holder).into(it.img)
                it.effectStateView.setFreeTodayVisible(false)
                it.effectStateView.setProTagVisible(false)
            } else {
                it.img.loadImage(data.previewUri)
                val params = it.effectStateView.mBinding.containerView.layoutParams
                // Copies the image's width and height onto the badge container, so the container
                // covers the same area as the image.
                params.height = it.img.layoutParams.height
                params.width = it.img.layoutParams.width
                it.effectStateView.mBinding.containerView.layoutParams = params
                it.effectStateView.setFreeTodayRadius(ImageBindings.radius, ImageBindings.radius, ImageBindings.radius, ImageBindings.radius)
                it.effectStateView.setImageProLeftTopRound(ImageBindings.radius)
                // A selected row hides both badges. Otherwise free-today wins over pro, so the pro
                // tag is only checked when free-today is hidden.
                if (adapter != null && adapter.isSelected(position)) {
                    it.effectStateView.setFreeTodayVisible(false)
                    it.effectStateView.setProTagVisible(false)
                } else {
                    val element = data.group
                    if (element is ElementData && BackgroundEffectManager.instance.matches(element)) {
                        it.effectStateView.setFreeTodayVisible(true)
                    } else {
                        it.effectStateView.setFreeTodayVisible(false)
                        // The group is marked pro when any of its effects still needs unlocking
                        it.effectStateView.setProTagVisible(data.items.any { effect -> effect.needsProUnlock() })
                    }
                }
            }
            it.title.text = data.name
            it.selectedState = adapter != null && adapter.isSelected(position)
        }
    }
}
