/*
 * Retry handler for one holder and post: it hides the failure layout, reloads both bitmaps through
 * the adapter's loadBitmaps and starts the animation with 0f, instead of the 0.2f used on bind.
 */
package app.community.detail

import android.graphics.Bitmap
import android.view.View
import com.elmerio.photoeditor.community.repository.UserPost

class InspirationClickListener(
    private val adapter: InspirationAdapter,
    private val holder: InspirationAdapter.InspirationViewHolder,
    private val post: UserPost
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.failedLayout.visibility = View.GONE
        adapter.loadBitmaps(holder.itemView.context, post) { before: Bitmap, after: Bitmap ->
            holder.picture.startAnimation(before, after, 0f)
        }
    }

}
