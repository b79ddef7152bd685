/*
 * Wraps a Response flow as a Result flow; each collect re-collects the source through a new
 * ReportPostResultCollector, so upstream work reruns for every collector.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

@OptIn(InternalCoroutinesApi::class)
class ReportPostResultFlow<T : Any> constructor(
    private val source: Flow<Response<T>>
) : Flow<Result<T>> {
    override suspend fun collect(collector: FlowCollector<Result<T>>) {
        source.collect(ReportPostResultCollector(collector, this))
    }
}
