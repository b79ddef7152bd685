/*
 * A filter item rounded on its left side only. Each new holder's filter view gets a left corner of
 * cornerRadius, and setFreeTodayRadius gets cornerRadius as its first and last arguments and 0 for
 * the middle two. The pro image is rounded too, and the cell gets a left margin equal to the
 * radius.
 */
package app.editor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditorFilterBindingBase
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class LeftCornerItem(filterItem: ItemDisplayable) : BaseFilterItem(filterItem) {
    
    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): EffectViewHolder<EditorFilterBindingBase> {
        return super.createViewHolder(view, adapter).apply { resetHolderStyle(this) }
    }
    
    override fun resetHolderStyle(holder: EffectViewHolder<EditorFilterBindingBase>) {
        val params = holder.effectView.layoutParams as ViewGroup.MarginLayoutParams
        holder.binding.filterView.setLeftCorner(cornerRadius)
        holder.effectView.setFreeTodayRadius(cornerRadius, 0f, 0f, cornerRadius)
        params.setMargins(cornerRadius.toInt(), 0, 0, 0)
        holder.effectView.layoutParams = params
        holder.effectView.setImageProLeftTopRound(cornerRadius)
    }
    
    /**
     * Returns layoutRes + 2, distinct from CornerRoundItem's layoutRes + 1.
     */
    override fun getViewTypeOffset() = layoutRes + 2
}
