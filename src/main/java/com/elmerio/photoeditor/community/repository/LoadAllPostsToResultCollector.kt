/*
 * Converts each Retrofit post-list response into the app's Result and emits it downstream, one
 * result per response.
 */
package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

class LoadAllPostsToResultCollector(
    private val collector: FlowCollector<Result<CommunityPosts>>,
    private val owner: LoadAllPostsToResultFlow
) : FlowCollector<Response<CommunityPosts>> {

    override suspend fun emit(value: Response<CommunityPosts>) {
        val communityPostsResult = if (value.isSuccessful) {
            Result.Success(value.body())
        } else {
            // On failure, the status message becomes the error text. Retrofit's body() is null for
            // unsuccessful responses, so the error carries null data.
            Result.Error(value.message(), value.body())
        }
        collector.emit(communityPostsResult)
    }
}
