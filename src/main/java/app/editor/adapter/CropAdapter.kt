/*
 * Lists crop ratios as RatioItemView cells. The cell at selectedPosition is highlighted, and every
 * cell gets ninetyRotateCount and the adapter's viewState. A tap goes to
 * SelectableItemClickListener with the adapter, the bound position and the holder. When the count
 * is 1 or 3, binding the selected cell also sends its ratio and type to onCropRatioSelected, so a
 * rebind after rotating reports the current ratio again.
 */
package app.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemEditorCropBinding
import app.editor.menu.LayoutParams
import com.elmerio.photoeditor.edit.ui.crop.view.RatioItemView
import photoeditor.collage.maker.photo.editor.R

class CropAdapter(
    @JvmField val cropList: List<LayoutParams>,
    @JvmField val listener: OnCropListener,
    val viewState: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposed as a plain field for Java callers; 0 highlights the first ratio at start.
     */
    @JvmField var selectedPosition = 0
    var ninetyRotateCount = 0
    
    interface OnCropListener {
        fun onCropRatioSelected(position: Int, ratio: Float, cropType: String)

        fun onCropRatioChanged(position: Int, ratio: Float, cropType: String)
    }
    
    class CropViewHolder(val binding: ItemEditorCropBinding, viewState: Int) : RecyclerView.ViewHolder(binding.root) {
        @JvmField val ratioView: RatioItemView = binding.root.findViewById(R.id.ratio_view)
        
        /**
         * Both states start as viewState, once per holder; binding never changes them.
         */
        init {
            ratioView.state = viewState
            ratioView.originalState = viewState
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CropViewHolder
        viewHolder.ratioView.setCropInfo(cropList[position])
        viewHolder.ratioView.setSelected(viewHolder.adapterPosition == selectedPosition)
        viewHolder.ratioView.setNinetyRotateCount(ninetyRotateCount)
        // setSelected and setNinetyRotateCount run first, so isSelected, ratio and type read here
        // reflect this bind. Counts of 0, 2 or any other value skip the call.
        if ((ninetyRotateCount == 1 || ninetyRotateCount == 3) && viewHolder.ratioView.isSelected) {
            listener.onCropRatioSelected(
                position,
                viewHolder.ratioView.ratio,
                viewHolder.ratioView.type
            )
        }
        viewHolder.ratioView.setOnClickListener(SelectableItemClickListener(this, position, viewHolder))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CropViewHolder(
            DataBindingUtil.inflate<ItemEditorCropBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_editor_crop, parent, false
            ), viewState
        )
    }
    
    override fun getItemCount(): Int {
        return cropList.size
    }
}
