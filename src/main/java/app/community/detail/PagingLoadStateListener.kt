package app.community.detail

import android.util.Log
import androidx.core.view.postDelayed
import androidx.paging.PagedList
import app.bitmap.GlideUtils

internal class PagingLoadStateListener(private val fragment: CommunityInspirationFragment): PagedList.LoadStateListener {

    override fun onLoadStateChanged(type: PagedList.LoadType, state: PagedList.LoadState, error: Throwable?) {
        Log.d("addLoadStateListener", "initRecyclerView: " + state + "  + " + type)

        if (state == PagedList.LoadState.IDLE) {
            when(type) {
                PagedList.LoadType.END -> {
                    if (fragment.reacted) {
                        fragment.binding.recyclerView.postDelayed(0) {
                            fragment.postAdapter.preloadFirst(fragment.getItemViewHolder(0))
                            val currentList = fragment.postAdapter.currentList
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
                else -> {}
            }
        }
    }
}
