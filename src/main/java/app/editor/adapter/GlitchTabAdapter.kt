/*
 * Shows ChannelPreset names as tabs, highlighting the one at selectedPosition, which starts at the
 * first tab. selectPosition notifies the old and new rows and then stores the index. A tap goes to
 * AddableItemClickListener with the adapter and the holder.
 */
package app.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemEditorGlitchTabBindingImpl
import app.edit.glitch.ui.StringCallback
import app.editor.menu.ChannelPreset
import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterTabView
import photoeditor.collage.maker.photo.editor.R

class GlitchTabAdapter(
    val glitchList: List<ChannelPreset>,
    val listener: StringCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedPosition = 0
    fun selectPosition(position: Int) {
        if (selectedPosition != position) {
            // Only the two-argument bind is overridden, so these Boolean payloads are not read.
            // Each notified row gets a full bind, which takes its selection from selectedPosition.
            notifyItemChanged(selectedPosition, false)
            notifyItemChanged(position, true)
            selectedPosition = position
        }
    }
    
    class GlitchTabViewHolder(val binding: ItemEditorGlitchTabBindingImpl) : RecyclerView.ViewHolder(binding.root) {
        val tabView: EditorFilterTabView = binding.root.findViewById(R.id.tab_view)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GlitchTabViewHolder
        // The name and click listener are set again on every bind, since nothing here updates only
        // the selection.
        viewHolder.tabView.setSelected(viewHolder.adapterPosition == selectedPosition)
        val tab = glitchList[viewHolder.adapterPosition]
        viewHolder.tabView.setName(tab.elementShowName)
        viewHolder.tabView.setOnClickListener(AddableItemClickListener(this, viewHolder))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GlitchTabViewHolder(
            DataBindingUtil.inflate<ItemEditorGlitchTabBindingImpl>(
                LayoutInflater.from(parent.context),
                R.layout.item_editor_glitch_tab, parent, false
            )
        )
    }
    
    override fun getItemCount(): Int {
        return glitchList.size
    }
}
