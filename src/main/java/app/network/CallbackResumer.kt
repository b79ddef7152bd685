/*
 * Resumes a suspended coroutine from a Retrofit callback with the response body or the error.
 */
package app.network

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallbackResumer(
    private val continuation: CancellableContinuation<Any?>
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        try {
            // A null body, which Retrofit gives for unsuccessful responses, makes !! throw, and
            // the catch turns that into a failed resume.
            continuation.resumeWith(kotlin.Result.success(response.body()!!))
        } catch (e: Exception) {
            continuation.resumeWith(kotlin.Result.failure(e))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWith(kotlin.Result.failure(t))
    }
}
