package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
suspend fun loadAllPostByFlowEnd(input: Any?) {
    // The no-more-posts result goes to the collector, which reports it as the paging's "no_more" state.
    (input as FlowCollector<Result<CommunityPosts>>).emit(
    Result.Error("no_more", CommunityPosts("", emptyList())))
}
