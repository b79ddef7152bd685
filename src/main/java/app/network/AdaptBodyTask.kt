package app.network

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

/**
 * Enqueues [call], emits its body to the collector and cancels the call
 * when the waiting coroutine is cancelled.
 */
class AdaptBodyTask(
    private val call: Call<Any?>
) {
    suspend fun adapt(flow: FlowCollector<Any?>) {
        val body = suspendCancellableCoroutine<Any?> { cont ->
            call.enqueue(CallbackResumer(cont))
            // Cancelling the waiting coroutine cancels the HTTP call. A failed call throws from
            // adapt and emits nothing.
            cont.invokeOnCancellation {
                call.cancel()
            }
        }
        flow.emit(body)
    }
}
