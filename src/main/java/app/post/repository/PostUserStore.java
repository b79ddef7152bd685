package app.post.repository;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo;

/**
 * Factories hand out the implementation through this type.
 */
public interface PostUserStore {
    void saveUserInfo(PostUserInfo userInfo);

    PostUserInfo getUserInfo();
}
