/*
 * Watches inserts into the fragment's paged post list; only onInserted does any work. When the
 * fragment's reacted flag is set, it posts a task that preloads the top card and the sixth post's
 * picture, then clears the flag so later inserts do nothing until the next like or skip.
 */
package app.community.detail

import android.util.Log
import androidx.core.view.postDelayed
import androidx.paging.PagedList
import app.bitmap.GlideUtils

internal class PagingLoadStateListener(private val fragment: CommunityInspirationFragment): PagedList.Callback() {

    override fun onChanged(position: Int, count: Int) {}

    override fun onRemoved(position: Int, count: Int) {}

    /** A page appended at the end has finished loading. */
    override fun onInserted(position: Int, count: Int) {
        Log.d("addLoadStateListener", "initRecyclerView: " + position + "  + " + count)

                    if (fragment.reacted) {
                        // Deferred onto the recycler view's message queue, so the flag below is
                        // already false when this block runs.
                        fragment.binding.recyclerView.postDelayed(0) {
                            fragment.postAdapter.preloadFirst(fragment.getItemViewHolder(0))
                            val currentList = fragment.postAdapter.currentList
                            // Index 5 is the sixth post and needs at least six items; with five
                            // items, post is null and nothing is preloaded.
                            val post = if (currentList != null && !currentList.isEmpty() && currentList.size >= 6) {
                                currentList[5]
                            } else {
                                null
                            }
                            if (post != null) {
                                GlideUtils.preloadUserPostPicture(fragment.requireContext(), post)
                            }
                        }
                        fragment.reacted = false
                    }
    }
}
