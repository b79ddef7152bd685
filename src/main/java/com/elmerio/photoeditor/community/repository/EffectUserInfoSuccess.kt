package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Persists [Result.data] when present and [Result.isSuccess]; then emits the same [Result] (including failures). */
fun Flow<Result<UserInfo>>.effectUserInfoSuccess(
    repository: UserRepository,
): Flow<Result<UserInfo>> = map { result ->
    result.data?.let { data ->
        if (result.isSuccess) {
            // Saving happens only when data is non-null and isSuccess is true; failures pass
            // through unsaved.
            repository.saveUserInfoToLocal(data)
        }
    }
    result
}
