/*
 * Replaces the repository's liveUserInfo value with the given user info.
 */
package app.post.repository

import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo

fun PostRepository.saveUserInfoToLocal(userInfo: PostUserInfo) {
    liveUserInfo.value = userInfo
}
