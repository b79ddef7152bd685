package app.network

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Call
import retrofit2.awaitResponse

/** Enqueues [call] and emits its whole Response, successful or not; a transport failure throws. */
class ResponseAdapterCoroutine(
    private val call: Call<Any?>
) {
    suspend fun adapt(flow: FlowCollector<Any?>) {
        flow.emit(call.awaitResponse())
    }
}
