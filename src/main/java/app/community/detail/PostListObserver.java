/*
 * Receives each paged list of posts for the inspiration fragment and logs its size. For a
 * non-empty list it installs the real post adapter, marks the first load and submits the list.
 * Empty lists are ignored, so whatever adapter is showing stays in place.
 */
package app.community.detail;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import community.inspiration.adapter.ColorAdapter;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PostListObserver implements Observer<Object> {
    public final CommunityInspirationFragment fragment;

    public PostListObserver(CommunityInspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        PagedList posts = (PagedList) o;
        Log.d("community", "initRecyclerView: " + posts.size());
        if (posts.size() != 0) {
            RecyclerView recyclerView = fragment.getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.recyclerView");
            // While the RecyclerView still holds a ColorAdapter, it is replaced by the fragment's
            // post adapter. After the swap this check fails and the adapter is kept.
            if (recyclerView.getAdapter() instanceof ColorAdapter) {
                recyclerView.setAdapter(fragment.getPostAdapter());
            }
            // isShouldNotifyFirst is cleared after the first non-empty list, so setReacted(true) runs only
            // once.
            if (fragment.getFlurryData().isShouldNotifyFirst) {
                fragment.setReacted(true);
                fragment.getFlurryData().isShouldNotifyFirst = false;
            }
            PagedListAdapter postAdapter = fragment.getPostAdapter();
            Runnable refreshRunnable = fragment.refreshRunnable;
            // refreshRunnable is passed as the commit callback, so it runs after the adapter has
            // applied this list.
            postAdapter.submitList(posts, refreshRunnable);
        }
    }
}
