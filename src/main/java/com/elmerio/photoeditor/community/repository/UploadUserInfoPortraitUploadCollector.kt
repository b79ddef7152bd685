/*
 * Turns each portrait path from upstream into a multipart form part named user_portrait with a
 * JPEG media type, or into null when there is no path, and emits it downstream.
 */
package com.elmerio.photoeditor.community.repository

import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadUserInfoPortraitUploadCollector(private val downstream: FlowCollector<MultipartBody.Part?>, private val outer: UploadUserInfoPortraitUploadFlow) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val portraitPath = value
        // A null path and an empty path both emit null rather than a part.
        val part = if (portraitPath.isNullOrEmpty()) {
            null
        } else {
            MultipartBody.Part.createFormData(
                "user_portrait",
                "user_portrait",
                File(portraitPath).asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }
        downstream.emit(part)
    }

}
