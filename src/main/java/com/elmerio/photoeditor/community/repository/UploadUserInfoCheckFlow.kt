/*
 * Wraps a flow of user-info results so that each collection passes values through
 * UploadUserInfoCheckCollector, which may enqueue the portrait report worker before forwarding
 * them.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class UploadUserInfoCheckFlow(private val upstream: Flow<Result<UserInfo>>, val outer: UploadUserInfoFlow) : Flow<Result<UserInfo>> {

    override suspend fun collect(collector: FlowCollector<Result<UserInfo>>) {
        upstream.collect(UploadUserInfoCheckCollector(collector, this))
    }

}
