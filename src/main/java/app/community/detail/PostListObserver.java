package app.community.detail;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import community.inspiration.adapter.ColorAdapter;
import app.databinding.StickerPackItemBinding;

import k.t.Observer;
import k.y.PagedList;
import k.y.PagedListAdapter;

import r.z.c.Intrinsics;

public final class PostListObserver<T> implements Observer {
    public final CommunityInspirationFragment fragment;

    public PostListObserver(CommunityInspirationFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void a(Object o) {
        PagedList posts = (PagedList) o;
        Log.d("community", "initRecyclerView: " + posts.size());
        // An empty list is ignored entirely, so the adapter keeps whatever it showed before.
        if (posts.size() != 0) {
            RecyclerView recyclerView = ((StickerPackItemBinding) fragment.getBinding()).itemRecycler;
            Intrinsics.b(recyclerView, "mBinding.recyclerView");
            // Swaps in the post adapter only while a ColorAdapter is still attached, so later
            // lists reuse the same adapter.
            if (recyclerView.getAdapter() instanceof ColorAdapter) {
                RecyclerView recyclerView2 = ((StickerPackItemBinding) fragment.getBinding()).itemRecycler;
                Intrinsics.b(recyclerView2, "mBinding.recyclerView");
                recyclerView2.setAdapter(fragment.getPostAdapter());
            }
            // isShouldNotifyFirst is cleared after the first non-empty list, so setReacted(true) runs only
            // once.
            if (fragment.getFlurryData().isShouldNotifyFirst) {
                fragment.setReacted(true);
                fragment.getFlurryData().isShouldNotifyFirst = false;
            }
            PagedListAdapter postAdapter = fragment.getPostAdapter();
            Runnable refreshRunnable = fragment.refreshRunnable;
            postAdapter.a_4.a(posts, refreshRunnable);
        }
    }
}
