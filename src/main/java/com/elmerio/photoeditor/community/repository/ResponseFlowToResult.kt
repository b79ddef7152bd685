package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

/** Emits [Result.Success] / [Result.Error] for each response. */
fun <T> Flow<Response<T>>.toResult(): Flow<Result<T>> = map { response ->
    response.toResult()
}
