/*
 * Shows a row of beauty tools, one cell per BeautyItem, each with an icon and a label. Each cell
 * is sized to a fixed fraction of the screen width. onCreateViewHolder inflates item_editor_beauty
 * through data binding. onBindViewHolder fills and sizes the cell and hands clicks to
 * MenuItemClickListener, along with this adapter and the bound item.
 */
package app.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.beauty.detect.BeautyEffectType
import app.databinding.ImageTextBinding
import app.editor.menu.BeautyItem
import photoeditor.collage.maker.photo.editor.R

class BeautyAdapter(
    val items: List<BeautyItem>,
    val listener: OnBeautyItemListener,
    val context: Context,
    showType: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the BeautyEffectType of a tapped item; as a fun interface it can be passed as a
     * lambda.
     */
    fun interface OnBeautyItemListener {
        fun onBeautyItemClick(beautyEffectType: BeautyEffectType)
    }
    
    /**
     * Looks up the icon and label views once, when the holder is built, so later binds reuse them.
     */
    class BeautyViewHolder(binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.root.findViewById(R.id.beauty_icon)
        val typeText: TextView = binding.root.findViewById(R.id.beauty_type)

        init {
            // The pro badge is looked up but not kept
            val proView: ImageView = binding.root.findViewById(R.id.img_pro)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BeautyViewHolder
        val resources = context.resources
        // Width is the screen width divided by 5.5, truncated: on a 1080 px screen each cell is
        // 196 px, so five cells and half of a sixth fit. The height fills the row.
        val layoutParam = LinearLayout.LayoutParams(
            (resources.displayMetrics.widthPixels / 5.5f).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewHolder.itemView.layoutParams = layoutParam
        val item = items[position]
        viewHolder.icon.setImageResource(item.beautyId)
        viewHolder.typeText.text = item.showName
        viewHolder.itemView.setOnClickListener(MenuItemClickListener(this, item))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BeautyViewHolder(
            DataBindingUtil.inflate<ImageTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_editor_beauty, parent, false
            )
        )
    }
    
    override fun getItemCount(): Int {
        return items.size
    }
}
