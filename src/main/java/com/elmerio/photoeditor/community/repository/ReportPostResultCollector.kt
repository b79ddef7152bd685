/*
 * Adapts a flow of Retrofit responses into app Results: each emitted response becomes a Success or
 * an Error and is forwarded downstream, one for one, in order.
 */
package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ReportPostResultCollector<T: Any> constructor(
    private val downstream: FlowCollector<Result<T>>,
    private val owner: ReportPostResultFlow <T>
) : FlowCollector<Response<T>> {
    override suspend fun emit(value: Response<T>) {
        val result =
            if(value.isSuccessful) {
                Result.Success(value.body())
            } else {
                // Retrofit leaves body() null on a failed response.
                Result.Error(
                    value.message(),
                    value.body(),
                )
            }
        downstream.emit(result)
    }
}
