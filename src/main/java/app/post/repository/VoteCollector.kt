/*
 * Logs each vote result's data under the shared TAG, then passes the same value unchanged to the
 * downstream collector.
 */
package app.post.repository

import android.util.Log
import app.network.Result
import kotlinx.coroutines.flow.FlowCollector

class VoteCollector(private val downstream: FlowCollector<Result<Void>>) : FlowCollector<Result<Void>> {

    override suspend fun emit(value: Result<Void>) {
        Log.d(TAG, "voteEditPhoto: ${value.data}")
        downstream.emit(value)
    }
}
