package app.community.detail;

import androidx.fragment.app.Fragment;

import app.network.PagingNetworkState;


import k.t.Observer;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.Intrinsics;
import android.widget.Toast;

public final class LoadMoreObserver<T> implements Observer {
    public final CommunityInspirationFragment fragment;

    public LoadMoreObserver(CommunityInspirationFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void a(Object o) {
        // The toast shows only when paging reports NO_MORE and isPostListEmptyStatic returns true;
        // every other state is ignored.
        if (((PagingNetworkState) o).state == PagingNetworkState.State.NO_MORE && CommunityInspirationFragment.isPostListEmptyStatic(this.fragment)) {
            Fragment fragment = this.fragment;
            String string = fragment.getString(R.string.community_no_more);
            Intrinsics.b(string, "getString(R.string.community_no_more)");
            Toast.makeText(fragment.requireContext(), string, Toast.LENGTH_SHORT).show();
        }
    }
}
