/*
 * Shows a user's posts from a paged list. Each item shows the like count and the retouched image
 * loaded by Glide, and tapping it passes the post to callback. DIFF_CALLBACK treats posts with the
 * same id as the same item and compares contents with equals.
 */
package app.community.personal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.community.repository.Post
import photoeditor.collage.maker.photo.editor.R

/**
 * Public and mutable. Click listeners read it when a click happens, so a new value applies to
 * items that are already bound.
 */
class PersonalPostAdapter(@JvmField var callback: (Post) -> Unit) :
  PagedListAdapter<Post, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
  
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.item_personal_center, parent, false)
    return PostViewHolder(view)
  }
  
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // onCreateViewHolder only returns PostViewHolder, so the cast holds.
    holder as PostViewHolder
    // getItem returns null for placeholders not yet loaded, and then the recycled views keep
    // whatever they showed before.
    getItem(position)?.let { post ->
      holder.likeCountText.text = post.likeCount.toString()
      val url = post.retouchedUrl
      Glide.with(holder.itemView).load(url).into(holder.image)
      holder.container.visibility = View.VISIBLE
      // Captures this post; rebinding the holder replaces the listener.
      holder.itemView.setOnClickListener {
        callback(post)
      }
    }
  }
  
  class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val likeCountText: TextView = view.findViewById(R.id.like_number_text_view)
    val image = view.findViewById<ImageView>(R.id.image)
    val container = view.findViewById<ConstraintLayout>(R.id.bg_like)
  }
  
  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Post>() {
      override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
        return oldItem == newItem
      }
      
      override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
        return oldItem.id == newItem.id
      }

      // With no payload, a changed item is rebound in full through onBindViewHolder.
      override fun getChangePayload(oldItem: Post, newItem: Post): Any? = null
    }
  }
}
