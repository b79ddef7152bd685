/*
 * Exposes a Response flow as a Result flow by routing each collect through a new
 * ToResultCollector; nothing is buffered, so conversion happens as the source emits.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

@OptIn(InternalCoroutinesApi::class)
class ToResultFlow<T : Any> constructor(
    private val source: Flow<Response<T>>
) : Flow<Result<T>> {
    override suspend fun collect(collector: FlowCollector<Result<T>>) {
        source.collect(ToResultCollector(collector, this))
    }
}
