package com.elmerio.photoeditor.community.repository

import android.graphics.Bitmap
import app.network.Result
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * 先压缩头像得到path，再用用户名和path上传用户信息
 * @param editedBitmap   头像，为空时path为空
 * @param name 用户名
 */
fun UserRepository.uploadUserInfoFlow(
    editedBitmap: Bitmap?,
    name: String?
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

class UploadUserInfoFlow(val repository: UserRepository, val portraitPath: String?, val name: String?) {

    @ExperimentalCoroutinesApi
    fun toFlow(): Flow<Result<UserInfo>> {
        val block: suspend FlowCollector<String?>.() -> Unit = { emitStoredPortraitPath(portraitPath) }
        // Order matters: catch comes after the request so its exceptions become results, and the
        // local update and check see only those results.
        // A failure carries the stored user info, whose portrait is still the local path written
        // back above, for the check to queue.
        return flow(block)
            .let { UploadUserInfoPortraitFlow(it, this) }
            .let(::UploadUserInfoPortraitUploadFlow)
            .flatMapLatest { part -> repository.putUserProfile(name, part) }
            .let(::UploadUserInfoToResultFlow)
            .catch { emit(Result.Error(it.message ?: "", repository.localService.loadUserInfo())) }
            .let { UploadUserInfoResultFlow(it, this) }
            .let { UploadUserInfoCheckFlow(it, this) }
    }

}
