/*
 * Maps each Response from the source flow to Result.Success when its status is 2xx, otherwise to
 * Result.Error, and emits it downstream in the same coroutine.
 */
package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ToResultCollector<T: Any> constructor(
    private val downstream: FlowCollector<Result<T>>,
    private val owner: ToResultFlow<T>
) : FlowCollector<Response<T>> {
    override suspend fun emit(value: Response<T>) {
        val result =
            if(value.isSuccessful) {
                // The body may be null even on success, for example with a 204.
                Result.Success(value.body())
            } else {
                Result.Error(
                    value.message(),
                    value.body(),
                )
            }
        downstream.emit(result)
    }
}
