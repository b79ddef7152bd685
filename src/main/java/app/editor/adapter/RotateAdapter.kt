/*
 * Shows rotate options in one row that splits the screen width evenly. The adapter itself is the
 * click listener of every cell. Each bind stores the position in the view's tag, and onClick reads
 * it back and forwards it to listener. listener is set after construction and may stay null.
 */
package app.editor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ScreenUtils
import app.editor.menu.CropOption as RotateOption
import photoeditor.collage.maker.photo.editor.R

class RotateAdapter(
    context: Context,
    var items: ArrayList<RotateOption>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

	var context: Context? = context
	
	class RotateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var imageView: ImageView? = itemView.findViewById<ImageView>(R.id.item_image)
		var textView: TextView? = itemView.findViewById<TextView>(R.id.item_text)
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder = holder as RotateViewHolder
		viewHolder.itemView.setTag(position)
		viewHolder.imageView?.setImageResource(items[position].width!!)
		viewHolder.textView?.text = items[position].showName
		// isFlipped chooses the look. True uses width as the image resource with white text; false
		// uses height with the item_not_choose color. The chosen field must be non-null, or !!
		// throws.
		if (items[position].isFlipped) {
			viewHolder.imageView?.setImageResource(items[position].width!!)
			viewHolder.textView?.setTextColor(Color.WHITE)
		} else {
			viewHolder.imageView?.setImageResource(items[position].height!!)
			viewHolder.textView?.setTextColor(
				context?.resources?.getColor(R.color.item_not_choose)!!
			)
		}
	}
	
	override fun getItemCount(): Int {
		return items.size
	}
	
	override fun onClick(v: View?) {
		if (listener != null) {
			listener!!.onRotateItemClick(v!!, v.tag as Int)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.item_editor_rotate, parent, false)
		view.setOnClickListener(this)
		val layoutParams = view.layoutParams as ViewGroup.LayoutParams
		// The integer division splits the screen width minus 32 dp. A 1080 px screen at density 3
		// leaves 984 px, so four options get 246 px each, and any remainder is dropped. An empty
		// list creates no holders, so this line never runs then.
		layoutParams.width = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(32f))/ items.size
		view.layoutParams = layoutParams
		return RotateViewHolder(view)
	}
	
	var listener: OnRotateClickListener? = null
	
	interface OnRotateClickListener {
		fun onRotateItemClick(view: View, position: Int)
	}
}
