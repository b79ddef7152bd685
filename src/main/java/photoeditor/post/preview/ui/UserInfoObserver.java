package photoeditor.post.preview.ui;

import android.util.Log;

import com.elmerio.photoeditor.community.repository.UserInfo;
import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import androidx.lifecycle.Observer;


/**
 * LiveData observer for UserInfo that only writes a debug log, tagged with the fragment's class
 * name, each time a value arrives; the value itself is not used.
 */
public final class UserInfoObserver implements Observer<UserInfo> {
    public final PostEditPreviewFragment fragment;

    public UserInfoObserver(PostEditPreviewFragment postEditPreviewFragment) {
        this.fragment = postEditPreviewFragment;
    }

    @Override
    public void onChanged(UserInfo userInfo) {
        Log.d(this.fragment.getClass().getSimpleName(), "for get value");
    }
}
