/*
 * Makes a flow of Retrofit delete responses yield Result values: each collect runs the source once
 * through a new DeletePostToResultCollector wrapping the caller's collector.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

@OptIn(InternalCoroutinesApi::class)
class DeletePostToResultFlow(private val source: Flow<Response<Void>>) : Flow<Result<Void>> {

    override suspend fun collect(collector: FlowCollector<Result<Void>>) {
        source.collect(DeletePostToResultCollector(collector, this))
    }
}
