/*
 * Adapts a flow of Retrofit user-info responses into a flow of Result values by wrapping each
 * collector in UploadUserInfoToResultCollector, with no added buffering.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

@OptIn(InternalCoroutinesApi::class)
class UploadUserInfoToResultFlow(private val upstream: Flow<Response<UserInfo>>) : Flow<Result<UserInfo>> {

    override suspend fun collect(collector: FlowCollector<Result<UserInfo>>) {
        upstream.collect(UploadUserInfoToResultCollector(collector, this))
    }

}
