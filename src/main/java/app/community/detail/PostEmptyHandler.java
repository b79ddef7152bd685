/*
 * Swipe event listener for UserPost items whose onEmpty callback is left empty, so reaching the
 * empty state triggers no action.
 */
package app.community.detail;

import app.ui.swipe.SwipeEventListener;

import com.elmerio.photoeditor.community.repository.UserPost;

public final class PostEmptyHandler implements SwipeEventListener<UserPost> {
    public void onEmpty() {
    }
}
