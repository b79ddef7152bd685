/*
 * Wraps an upstream flow so that each collection sends its values through a new
 * DeleteEditPhotoCollector, which logs each result before it reaches the caller's collector.
 */
package app.post.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class DeleteEditPhotoFlow(private val upstream: Flow<Result<Void>>) : Flow<Result<Void>> {

    override suspend fun collect(collector: FlowCollector<Result<Void>>) {
        upstream.collect(DeleteEditPhotoCollector(collector))
    }
}
