/*
 * Binds one filter or effect entry from a FlexibleAdapter list into an EffectViewHolder.
 * createViewHolder builds the holder and sets its corner and margin style once, so getItemViewType
 * goes through getViewTypeOffset to keep differently styled subclasses in separate view types and
 * stop holders being reused across styles. bindViewHolder does a full bind only when payloads are
 * null or empty. The effect badge part at the end runs on every bind, with or without payloads.
 */
package app.editor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapCache
import app.bitmap.ScreenUtils
import app.databinding.EditorFilterBindingBase
import app.editor.menu.EffectItem
import app.template.CompositeElementFilter
import photoeditor.collage.maker.photo.editor.R

open class BaseFilterItem(val filterItem: ItemDisplayable) : eu.davidea.flexibleadapter.items.AbstractFlexibleItem<RecyclerView.ViewHolder>() {
    /**
     * Corner radius in pixels, converted from 4dp; subclasses use it for their corners and
     * margins.
     */
    val cornerRadius: Float = ScreenUtils.dpToPx(4f).toFloat()
    override fun getLayoutRes(): Int {
        return R.layout.item_editor_filter
    }

    /** The view type; subclasses with their own corner style offset it from the layout id. */
    open fun getViewTypeOffset(): Int = layoutRes

    override fun getItemViewType(): Int = getViewTypeOffset()

    override fun createViewHolder(
        view: View?,
        adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>?
    ): EffectViewHolder<EditorFilterBindingBase> {
        // Both view and adapter must be non-null here, or the !! throws.
        val holder: EffectViewHolder<EditorFilterBindingBase> = EffectViewHolder<EditorFilterBindingBase>(view!!, adapter!!)
        resetHolderStyle(holder)
        return holder
    }

    /**
     * Puts the holder back to square corners and zero margins. The layoutParams must already be
     * MarginLayoutParams, or the cast throws.
     */
    open fun resetHolderStyle(holder: EffectViewHolder<EditorFilterBindingBase>) {
        val lp: ViewGroup.MarginLayoutParams =
            holder.effectView.layoutParams as ViewGroup.MarginLayoutParams
        holder.binding.filterView.clearCorners()
        holder.effectView.setFreeTodayRadius(floatArrayOf(0f, 0f, 0f, 0f))
        lp.setMargins(0, 0, 0, 0)
        holder.effectView.setLayoutParams(lp)
    }

    override fun bindViewHolder(
        adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>?,
        holder: RecyclerView.ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        val p: EffectViewHolder<EditorFilterBindingBase> = holder as EffectViewHolder<EditorFilterBindingBase>
        val h: EditorFilterBindingBase = p.binding
        // A partial update with non-empty payloads skips name, image and colour, and only
        // refreshes the effect badges below.
        if (payloads == null || payloads.isEmpty()) {
            h.filterView.setNone(filterItem.isNone())
            // Selected means the adapter's selectedPositionsAsSet contains this position; a null adapter counts as
            // unselected.
            h.filterView.setSelected(adapter != null && adapter.selectedPositionsAsSet.contains(position))
            h.filterView.setName(filterItem.getShowName())
            if (filterItem is DefaultFilterItem) {
                val uri: String? = (filterItem as DefaultFilterItem).description
                // Default filters with no description URI fall back to their preview URI.
                if (uri != null) {
                    h.filterView.applyFilter(
                        BitmapCache.getBitmap(uri), (filterItem as DefaultFilterItem).filterInfo
                    )
                } else {
                    h.filterView.setImageUri(filterItem.getPreviewUri())
                }
            } else {
                h.filterView.setImageUri(filterItem.getPreviewUri())
            }
            // Glitch items take a fixed colour while selected. Otherwise they show their own
            // barColor as the bottom colour, not the bar colour other items use.
            if (filterItem is GlitchItem) {
                if (adapter != null && adapter.selectedPositionsAsSet.contains(position)) {
                    h.filterView.setColor("#6546f0")
                } else {
                    h.filterView.setBottomColor((filterItem as GlitchItem).barColor)
                }
            } else {
                h.filterView.setColor(filterItem.getBarColor())
            }
        }
        if (filterItem is EffectItem) {
            h.filterView.dispatchEffect(filterItem as EffectItem)
            if (adapter != null && adapter.selectedPositionsAsSet.contains(position)) {
                p.effectView.setFreeTodayVisible(false)
            } else if (CompositeElementFilter.INSTANCE.matches((filterItem as EffectItem).downloadable!!)) {
                p.effectView.setFreeTodayVisible(true)
                h.filterView.setProVisible(false)
            } else {
                p.effectView.setFreeTodayVisible(false)
            }
        }
    }

    /**
     * Two items are equal when they wrap equal filterItems, whatever their subclass, so a rounded
     * item and a plain item with the same filter compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is BaseFilterItem
                && other.filterItem == filterItem)
    }
}
