package photoeditor.post.preview.ui;

import android.util.Log;

import com.elmerio.photoeditor.community.repository.UserInfo;
import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import androidx.lifecycle.Observer;

import r.z.c.y;

public final class UserInfoObserver<T> implements Observer<Object> {
    public final PostEditPreviewFragment fragment;

    public UserInfoObserver(PostEditPreviewFragment postEditPreviewFragment) {
        this.fragment = postEditPreviewFragment;
    }

    @Override
    public void onChanged(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        // Logs a fixed message, using a tag derived from the fragment's class.
        Log.d(y.a(this.fragment.getClass()).o(), "for get value");
    }
}
