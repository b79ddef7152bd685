/*
 * Turns each Retrofit delete response into the app's Result and emits it to the downstream
 * collector, one result per response.
 */
package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

class DeletePostToResultCollector(
    private val collector: FlowCollector<Result<Void>>,
    private val owner: DeletePostToResultFlow
) : FlowCollector<Response<Void>> {

    override suspend fun emit(value: Response<Void>) {
        val result = if (value.isSuccessful) {
            Result.Success(value.body())
        } else {
            // On failure, the HTTP status message becomes the error text; Retrofit's body() is
            // null for unsuccessful responses, so the error data is null.
            Result.Error(value.message(), value.body())
        }
        collector.emit(result)
    }
}
