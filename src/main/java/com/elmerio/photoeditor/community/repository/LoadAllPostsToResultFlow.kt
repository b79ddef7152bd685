/*
 * Makes a flow of Retrofit post-list responses yield Result values. Each collect runs the source
 * once through a new LoadAllPostsToResultCollector wrapping the caller's collector.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

@OptIn(InternalCoroutinesApi::class)
class LoadAllPostsToResultFlow(private val source: Flow<Response<CommunityPosts>>) :
    Flow<Result<CommunityPosts>> {

    override suspend fun collect(collector: FlowCollector<Result<CommunityPosts>>) {
        source.collect(LoadAllPostsToResultCollector(collector, this))
    }
}
