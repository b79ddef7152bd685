/*
 * A fixed adapter with one item per color in its list. Each item is inflated through data binding,
 * and its rounded layout's background is set to the color at that position.
 */
package community.inspiration.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoundedLayoutBinding
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout
import photoeditor.collage.maker.photo.editor.R

class ColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Three fixed colors, so getItemCount always returns 3.
   */
  private val colors = arrayListOf(Color.parseColor("#DADBE3"),
      Color.parseColor("#C2C7E5"), Color.parseColor("#E1E4F2"))

  override fun getItemCount() = colors.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = DataBindingUtil.inflate<RoundedLayoutBinding>(inflater,
        R.layout.item_community_inspiration_empty, parent, false)
    return ColorViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ColorViewHolder
    // Position indexes colors directly, which holds because the item count equals the list size.
    holder.background.setBackgroundColor(colors[position])
  }

  class ColorViewHolder(binding: RoundedLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Found by id under the binding's root view rather than through a generated binding field.
     */
    val background: RoundedConstraintLayout = binding.root.findViewById(R.id.bg_pic)
  }
}
