/*
 * Lists blur presets as preview tiles and tracks which one is highlighted. A tap goes to
 * BlurItemClickListener with this adapter and the tile's BlurInfo. selectBlur reports the choice
 * to the BlurInfoCallback and repaints only the old and new rows. onBindViewHolder draws the
 * highlight by comparing each holder's position with selectedIndex.
 */
package app.editor.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.beauty.blur.BlurInfoCallback
import app.databinding.EditorFilterBinding
import com.elmerio.photoeditor.edit.bean.BlurInfo
import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView
import photoeditor.collage.maker.photo.editor.R

class BlurAdapter(
    val blurList: List<BlurInfo>,
    val listener: BlurInfoCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Starts at 1, so the second entry is highlighted before any tap.
     */
    var selectedIndex = 1
    /**
     * The callback fires first and on every call, even when the same tile is chosen again; rows
     * are redrawn only when the index changes. indexOf finds the first equal entry.
     */
    fun selectBlur(blurInfo: BlurInfo) {
        listener.onInfoChanged(blurInfo)
        val position = blurList.indexOf(blurInfo)
        if (position != selectedIndex) {
            val lastIndex = selectedIndex
            selectedIndex = position
            // A null payload means both rows get a full rebind.
            notifyItemChanged(lastIndex, null)
            notifyItemChanged(selectedIndex, null)
        }
    }
    
    class BlurViewHolder(val binding: EditorFilterBinding) : RecyclerView.ViewHolder(binding.root){
        val blurView: EditorFilterView = binding.root.findViewById(R.id.blur_view)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BlurViewHolder
        val blurInfo = blurList[position]
        // A tile equal to BlurInfo.NO_BLUR is drawn in the none style.
        viewHolder.blurView.setNone(blurInfo == BlurInfo.NO_BLUR)
        viewHolder.blurView.setSelected(viewHolder.adapterPosition == selectedIndex)
        viewHolder.blurView.setImageUri(Uri.parse(blurInfo.previewUrl))
        viewHolder.blurView.setLeftCorner(4f)
        viewHolder.blurView.setRightCorner(4f)
        viewHolder.blurView.setName(blurInfo.elementShowName)
        viewHolder.blurView.setColor("#6546f0")
        viewHolder.blurView.setOnClickListener(BlurItemClickListener(this, blurInfo))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlurViewHolder(
            DataBindingUtil.inflate<EditorFilterBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_editor_blur, parent, false
            )
        )
    }
    
    override fun getItemCount(): Int {
        return blurList.size
    }
}
