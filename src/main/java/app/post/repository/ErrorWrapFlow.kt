/*
 * Turns a flow of Retrofit responses into a flow of Result values. Collecting it collects upstream
 * once through ErrorWrapCollector, which emits exactly one Result per response, in order, without
 * buffering.
 */
package app.post.repository

import app.network.Result
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ErrorWrapFlow<T>(
    private val upstream: Flow<Response<T>>
) : Flow<Result<T>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Result<T>>) {
        upstream.collect(ErrorWrapCollector(collector))
    }

    class ErrorWrapCollector<T>(private val collector: FlowCollector<Result<T>>) : FlowCollector<Response<T>> {

        // Successful responses become Success, others become Error with the HTTP message.
        override suspend fun emit(response: Response<T>) {
            // isSuccessful covers codes 200 to 299, so a 404 response becomes Error carrying its
            // message.
            val result = if (response.isSuccessful) {
                Result.Success(response.body())
            } else {
                Result.Error(response.message(), response.body())
            }

            collector.emit(result)
        }
    }
}
