/*
 * Sits between a post-list source and the downstream collector. It updates the repository, reached
 * through the owning flow, and then passes every result on unchanged.
 */
package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadAllPostsCollector(private val collector: FlowCollector<Result<CommunityPosts>>,
                            private val owner: LoadAllPostsFlow) :
    FlowCollector<Result<CommunityPosts>> {

    override suspend fun emit(value: Result<CommunityPosts>) {
        if (value.isSuccess && value.data != null) {
            // A successful page with data clears the first-load flag and stores the page's token
            // as preToken. Error results change no repository state.
            owner.owner.isFirstLoadAllPost = false
            owner.owner.preToken = value.data.token
            // Only non-empty pages are written to the local store.
            if(value.data.contents.isNotEmpty()){
                owner.owner.localService.insertCommunityPosts(value.data.contents)
            }
        }
        // Repository updates run before the downstream sees the result, so its state already
        // reflects this page.
        collector.emit(value)
    }
}
