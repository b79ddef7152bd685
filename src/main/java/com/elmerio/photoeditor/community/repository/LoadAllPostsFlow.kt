/*
 * Adds repository side effects to a post-list Result flow. Each collect runs the source once
 * through a new LoadAllPostsCollector, which uses the public owner to update paging fields and the
 * local cache.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class LoadAllPostsFlow(private val source: Flow<Result<CommunityPosts>>,
                       val owner: UserRepository) : Flow<Result<CommunityPosts>> {

    override suspend fun collect(collector: FlowCollector<Result<CommunityPosts>>) {
        source.collect(LoadAllPostsCollector(collector, this))
    }
}
