package com.elmerio.photoeditor.community.repository

import app.network.Result
import app.network.ResultCatchCoroutine
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class UploadUserInfoFlow(val repository: UserRepository, val portraitPath: String, val name: String) {

    @ExperimentalCoroutinesApi
    fun toFlow(): Flow<Result<UserInfo>> {
        val block: suspend FlowCollector<String>.() -> Unit = UploadUserInfoBlock(this)
        // Order matters: catch comes after the request so its exceptions become results, and the
        // local update and check see only those results.
        return flow(block)
            .let { UploadUserInfoPortraitFlow(it, this) }
            .let(::UploadUserInfoPortraitUploadFlow)
            .flatMapLatest(UploadUserInfoAction(this))
            .let(::UploadUserInfoToResultFlow)
            .catch(ResultCatchCoroutine())
            .let { UploadUserInfoResultFlow(it, this) }
            .let { UploadUserInfoCheckFlow(it, this) }
    }

}
