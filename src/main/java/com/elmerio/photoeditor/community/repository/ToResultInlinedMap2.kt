package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import v.e0

/** Emits [Result.Success] / [Result.Error]. */
fun Flow<e0<Unit>>.toResult(): Flow<Result<Unit>> = map { response ->
    if (response.a()) {
        // Success always carries Unit here; whatever b holds is not passed on.
        Result.Success(Unit)
    } else {
        Result.Error(response.a.d, response.b)
    }
}
