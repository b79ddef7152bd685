/*
 * Adapts a flow of portrait paths into a flow of optional multipart parts by wrapping each
 * collector in UploadUserInfoPortraitUploadCollector.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

@OptIn(InternalCoroutinesApi::class)
class UploadUserInfoPortraitUploadFlow(private val upstream: Flow<String?>) : Flow<MultipartBody.Part?> {

    override suspend fun collect(collector: FlowCollector<MultipartBody.Part?>) {
        upstream.collect(UploadUserInfoPortraitUploadCollector(collector, this))
    }

}
