/*
 * Watches paging network state and shows a short toast with the community no-more text when
 * loading reports NO_MORE while the fragment's post list is empty.
 */
package app.community.detail;

import androidx.fragment.app.Fragment;

import app.network.PagingNetworkState;


import androidx.lifecycle.Observer;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

public final class LoadMoreObserver implements Observer<Object> {
    public final CommunityInspirationFragment fragment;

    public LoadMoreObserver(CommunityInspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The value is cast to PagingNetworkState without a check, so this observer must only
        // watch LiveData of that type. Other states, or NO_MORE while posts are present, do
        // nothing.
        if (((PagingNetworkState) o).getState() == PagingNetworkState.State.NO_MORE && this.fragment.isPostListEmpty()) {
            Fragment fragment = this.fragment;
            String string = fragment.getString(R.string.community_no_more);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.community_no_more)");
            Toast.makeText(fragment.requireContext(), string, Toast.LENGTH_SHORT).show();
        }
    }
}
