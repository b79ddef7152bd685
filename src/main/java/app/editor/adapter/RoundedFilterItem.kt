/*
 * A filter item drawn with rounded right corners and a right margin equal to the corner radius,
 * kept in its own view type by offsetting it from the layout id.
 */
package app.editor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditorFilterBindingBase

class RoundedFilterItem(filterItem: ItemDisplayable) : BaseFilterItem(filterItem) {
    override fun getViewTypeOffset(): Int {
        return layoutRes + 3
    }

    override fun createViewHolder(
        view: View?,
        adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>?
    ): EffectViewHolder<EditorFilterBindingBase> {
        val holder: EffectViewHolder<EditorFilterBindingBase> = super.createViewHolder(view, adapter)
        // super.createViewHolder already dispatches to this override, so this call applies the
        // same style a second time.
        resetHolderStyle(holder)
        return holder
    }

    override fun resetHolderStyle(holder: EffectViewHolder<EditorFilterBindingBase>) {
        val lp: ViewGroup.MarginLayoutParams =
            holder.effectView.layoutParams as ViewGroup.MarginLayoutParams
        holder.binding.filterView.setRightCorner(cornerRadius)
        holder.effectView.setFreeTodayRadius(floatArrayOf(0f, cornerRadius, cornerRadius, 0f))
        // The radius is truncated to whole pixels for the margin.
        lp.setMargins(0, 0, cornerRadius.toInt(), 0)
        holder.effectView.setLayoutParams(lp)
    }
}
