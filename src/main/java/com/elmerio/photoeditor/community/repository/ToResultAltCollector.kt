/*
 * Converts each Retrofit response it receives into a Result and forwards it to the downstream
 * collector: successes carry the body, failures carry the HTTP message.
 */
package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ToResultAltCollector<T: Any> constructor(
    private val downstream: FlowCollector<Result<T>>,
    private val owner: ToResultFlow<T>
) : FlowCollector<Response<T>> {
    override suspend fun emit(value: Response<T>) {
        val result =
            if(value.isSuccessful) {
                Result.Success(value.body())
            } else {
                // The body is null here for failed responses.
                Result.Error(
                    value.message(),
                    value.body(),
                )
            }
        downstream.emit(result)
    }
}
