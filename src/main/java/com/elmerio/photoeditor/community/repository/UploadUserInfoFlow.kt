package com.elmerio.photoeditor.community.repository

import android.graphics.Bitmap
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * 先压缩头像得到path，再用用户名和path上传用户信息
 * @param editedBitmap   头像，为空时path为空
 * @param name 用户名
 */
fun UserRepository.uploadUserInfoFlow(
    editedBitmap: Bitmap?,
    name: String
): Flow<Result<UserInfo>> {
    // Compression runs only on collection; the single emitted path, null without a bitmap, feeds
    // uploadUserInfo once.
    return flow<String?> {
        emitPortraitPath(editedBitmap)
    }.flatMapLatest(
        { portraitPath ->
            uploadUserInfo(name, portraitPath)
        }
    )
}
