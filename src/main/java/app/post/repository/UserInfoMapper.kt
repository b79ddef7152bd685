/*
 * Identity mapping for Transformations.map: it returns each PostUserInfo unchanged, so user always
 * mirrors liveUserInfo.
 */
package app.post.repository

import androidx.arch.core.util.Function
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo

class UserInfoMapper : Function<PostUserInfo, PostUserInfo> {
    override fun apply(input: PostUserInfo): PostUserInfo {
        return input
    }

}
