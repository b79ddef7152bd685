package com.elmerio.photoeditor.community.repository

import app.network.Result

suspend fun loadAllPostByFlowEnd(input: Any?) {
    // The no-more-posts result is built but not emitted.
    Result.Error("no_more", CommunityPosts("", emptyList()))
}
