/*
 * Shows ChannelMode names as tabs, with at most one selected. selectPosition marks the old and new
 * tabs with Boolean payloads, and the payload bind applies them by toggling only the selection. A
 * bind without payloads also sets the name and a RemovableItemClickListener.
 */
package app.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemEditorFilterTabBindingImpl
import app.editor.menu.ChannelMode
import app.filter.editor.StringResultCallback
import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterTabView
import photoeditor.collage.maker.photo.editor.R

class FilterTabAdapter(
    val tabList: List<ChannelMode>,
    val listener: StringResultCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no tab is selected until selectPosition is called.
     */
    var selectedPosition = -1
    fun selectPosition(position: Int) {
        if (selectedPosition != position) {
            // The payload carries the state itself, so the partial bind is correct however it is
            // timed against the field update below.
            notifyItemChanged(selectedPosition, false)
            notifyItemChanged(position, true)
            selectedPosition = position
        }
    }

    fun selectTab(position: Int) = selectPosition(position)

    class FilterTabViewHolder(val binding: ItemEditorFilterTabBindingImpl) : RecyclerView.ViewHolder(binding.root) {
        val tabView: EditorFilterTabView = binding.root.findViewById(R.id.tab_view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTab(holder as FilterTabViewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as FilterTabViewHolder
        if (payloads.isEmpty()) {
            bindTab(viewHolder)
        } else if (payloads.last() is Boolean) {
            viewHolder.tabView.setSelected(payloads.last() as Boolean)
        }
    }

    fun bindTab(holder: FilterTabViewHolder) {
        // Uses adapterPosition rather than the bind position, both for the selection check and for
        // the list lookup.
        holder.tabView.setSelected(holder.adapterPosition == selectedPosition)
        val tab = tabList[holder.adapterPosition]
        holder.tabView.setName(tab.elementShowName)
        holder.tabView.setOnClickListener(RemovableItemClickListener(this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterTabViewHolder(
            DataBindingUtil.inflate<ItemEditorFilterTabBindingImpl>(
                LayoutInflater.from(parent.context),
                R.layout.item_editor_filter_tab, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return tabList.size
    }
}
