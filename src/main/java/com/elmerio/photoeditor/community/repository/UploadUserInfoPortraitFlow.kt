package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every string from the block's flow through writeBackUserInfoSuccess before it
 * reaches downstream.
 */
@OptIn(InternalCoroutinesApi::class)
class UploadUserInfoPortraitFlow(private val upstream: Flow<String?>, val outer: UploadUserInfoFlow) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.writeBackUserInfoSuccess(outer.repository, outer.name).collect(collector)
    }

}
