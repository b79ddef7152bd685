/*
 * A filter item rounded on both sides. Each new holder gets cornerRadius on its filter view's left
 * and right corners, on all four setFreeTodayRadius arguments and on the pro image. It also gets a
 * right margin of the same size.
 */
package app.editor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditorFilterBindingBase
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CornerRoundItem(filterItem: ItemDisplayable) : BaseFilterItem(filterItem) {
    
    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): EffectViewHolder<EditorFilterBindingBase> {
        return super.createViewHolder(view, adapter).apply { resetHolderStyle(this) }
    }
    
    override fun resetHolderStyle(holder: EffectViewHolder<EditorFilterBindingBase>) {
        // The cast needs the effect view to carry margin params. The params are assigned back
        // afterwards so that the new margin takes effect.
        val params = holder.effectView.layoutParams as ViewGroup.MarginLayoutParams
        holder.binding.filterView.setLeftCorner(cornerRadius)
        holder.binding.filterView.setRightCorner(cornerRadius)
        holder.effectView.setFreeTodayRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        params.setMargins(0, 0, cornerRadius.toInt(), 0)
        holder.effectView.layoutParams = params
        holder.effectView.setImageProLeftTopRound(cornerRadius)
    }
    
    /**
     * Returns layoutRes + 1, one apart from LeftCornerItem's layoutRes + 2, so the two kinds
     * report different values.
     */
    override fun getViewTypeOffset() = layoutRes + 1
}
