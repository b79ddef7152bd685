package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import v.e0

/** Emits [Result.Success] / [Result.Error] for each response. */
fun <T> Flow<e0<T>>.toResult(): Flow<Result<T>> = map { response ->
    response.toResult()
}
