package app.community.detail;

import com.elmerio.photoeditor.community.repository.UserPost;

import app.ui.swipe.CardSwipeCallback;

/**
 * Only holds the fragment; it declares no handler methods of its own.
 */
public final class PostSwipeListener implements CardSwipeCallback.OnSwipeListener<UserPost> {
    public final CommunityInspirationFragment fragment;

    public PostSwipeListener(CommunityInspirationFragment fragment) {
        this.fragment = fragment;
    }
}
