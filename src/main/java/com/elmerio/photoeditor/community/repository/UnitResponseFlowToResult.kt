package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

/** Emits [Result.Success] / [Result.Error]. */
fun Flow<Response<Unit>>.toResult(): Flow<Result<Unit>> = map { response ->
    if (response.isSuccessful) {
        // Success always carries Unit here; whatever body() holds is not passed on.
        Result.Success(Unit)
    } else {
        Result.Error(response.message(), response.body())
    }
}
