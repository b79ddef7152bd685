package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every string from the block's flow through UploadUserInfoPortraitCollector before it
 * reaches downstream.
 */
class UploadUserInfoPortraitFlow(private val upstream: Flow<String>, val outer: UploadUserInfoFlow) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UploadUserInfoPortraitCollector(collector, this))
    }

}
