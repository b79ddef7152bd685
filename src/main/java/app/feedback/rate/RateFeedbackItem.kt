package app.feedback.rate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckLabelBinding
import app.editor.adapter.BindingViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

/** One checkable reason of the rate feedback page; a tap toggles it and tells [listener]. */
class RateFeedbackItem(@JvmField val item: FeedbackDataItem, @JvmField val listener: Callback?) :
    AbstractFlexibleItem<BindingViewHolder<CheckLabelBinding>>() {

    /** Hears the options toggled. */
    interface Callback

    override fun getLayoutRes() = R.layout.item_rate_feed_back

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        BindingViewHolder<CheckLabelBinding>(view, adapter, false, 4)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BindingViewHolder<CheckLabelBinding>, position: Int, payloads: MutableList<Any>
    ) {
        holder.binding.labelText.text = item.content
        holder.itemView.setOnClickListener(CheckBoxClickListener(this, holder))
    }

    override fun equals(other: Any?) = other is RateFeedbackItem && other.item == item

    override fun hashCode() = item.hashCode()
}
