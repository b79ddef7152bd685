/*
 * Wraps each inflated item layout in a new EffectItemStateView, which becomes the holder's item
 * view. T is bound to the wrapped layout, so T must match that layout.
 */
package app.editor.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elmerio.photoeditor.edit.ui.widget.EffectItemStateView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

class EffectViewHolder<T:ViewDataBinding>(itemView: View?, adapter: FlexibleAdapter<*>) :
    FlexibleViewHolder(createEffectView(itemView!!), adapter, false) {

    val effectView: EffectItemStateView = contentView as EffectItemStateView
    val binding: T = DataBindingUtil.bind<T>(
        if (contentView is EffectItemStateView) (contentView as EffectItemStateView).containerView!! else contentView
    )!!

    companion object {
        /**
         * Lives in the companion because it runs inside the superclass constructor arguments,
         * before the instance exists.
         */
        private fun createEffectView(view: View): EffectItemStateView {
            val effectView = EffectItemStateView(view.context)
            effectView.containerView = view
            return effectView
        }
    }
}
