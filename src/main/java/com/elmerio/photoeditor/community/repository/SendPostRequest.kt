/*
 * Uploads an original and a retouched bitmap as a new post and returns a cold flow of the outcome
 * as a Result. Both images are compressed and the token is read when the function is called, while
 * the response mapping and local caching run on Dispatchers.IO once the returned flow is
 * collected.
 */
package com.elmerio.photoeditor.community.repository

import android.graphics.Bitmap
import app.bitmap.BitmapUtils
import app.network.Result
import app.network.ResultCatchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun UserRepository.sendPostRequest(
    original: Bitmap,
    retouched: Bitmap,
    editStep: String,
): Flow<Result<Post>> {
    // Each image is capped at about 100 KB of JPEG before it is wrapped as a multipart part.
    val originalJpgRequestBody =
        BitmapUtils.compressToSize(original, maxKb = 100, Bitmap.CompressFormat.JPEG).toRequestBody("image/jpeg".toMediaType())
    val originalMultipart = MultipartBody.Part.createFormData(
        name = "original_pic",
        filename = "original_pic",
        body = originalJpgRequestBody
    )
    val resultJpgRequestBody =
        BitmapUtils.compressToSize(retouched, maxKb = 100, Bitmap.CompressFormat.JPEG).toRequestBody("image/jpeg".toMediaType())
    val resultMultipart = MultipartBody.Part.createFormData(
        name = "retouched_pic",
        filename = "retouched_pic",
        body = resultJpgRequestBody
    )
    val networkPost = remoteService.postPost(
        accessToken = loadCurrentUserToken(),
        editStep = editStep,
        part1 = originalMultipart,
        part2 = resultMultipart
    ).map { response ->
        if (response.isSuccessful) {
            Result.Success(response.body())
        } else {
            // Error keeps the HTTP status message, since a failed Retrofit response has no parsed
            // body.
            Result.Error(
                response.message(),
                response.body(),
            )
        }
    }.catch(ResultCatchCoroutine(null)).onEach { result ->
        val resultPost = result.data
        // A successfully created post is stored in both the user's and the community's local lists
        if (result is Result.Success && resultPost != null) {
            localService.insertUserPosts(listOf(resultPost))
            // Requires loaded user info, or !! throws; because onEach sits after catch, that
            // exception is not turned into a Result and reaches the collector.
            val userPosts = resultPost.toUserPostByUserInfo(_liveUserInfo.value!!)
            localService.insertCommunityPosts(listOf(userPosts))
        }
    }.flowOn(Dispatchers.IO)
    // flowOn(Dispatchers.IO) moves the request, mapping and database inserts off the collector's
    // dispatcher, while the collector itself keeps its own context.
    return networkPost
}
