/*
 * Maps each Retrofit response from upstream to a Result as it is collected. ResultWrapCollector
 * wraps the downstream collector and forwards one Result per response, keeping upstream order.
 */
package app.post.repository

import app.network.Result
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ResultWrapFlow<T>(
    private val upstream: Flow<Response<T>>
) : Flow<Result<T>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Result<T>>) {
        upstream.collect(ResultWrapCollector(collector))
    }

    class ResultWrapCollector<T>(private val collector: FlowCollector<Result<T>>) : FlowCollector<Response<T>> {

        // Successful responses become Success, others become Error with the HTTP message.
        override suspend fun emit(response: Response<T>) {
            // Only status codes 200 to 299 count as successful; a 500 response becomes Error with
            // its message.
            val result = if (response.isSuccessful) {
                Result.Success(response.body())
            } else {
                Result.Error(response.message(), response.body())
            }

            collector.emit(result)
        }
    }
}
