/*
 * Wraps the user-info result flow so that each collection passes values through
 * UploadUserInfoResultCollector, which saves successful results locally and reaches the repository
 * through outer.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class UploadUserInfoResultFlow(private val upstream: Flow<Result<UserInfo>>, val outer: UploadUserInfoFlow) : Flow<Result<UserInfo>> {

    override suspend fun collect(collector: FlowCollector<Result<UserInfo>>) {
        upstream.collect(UploadUserInfoResultCollector(collector, this))
    }

}
