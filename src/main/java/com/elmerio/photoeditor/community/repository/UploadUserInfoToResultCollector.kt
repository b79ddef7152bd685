/*
 * Maps each Retrofit response to a Result and emits it downstream in order.
 */
package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class UploadUserInfoToResultCollector(private val downstream: FlowCollector<Result<UserInfo>>, private val outer: UploadUserInfoToResultFlow) : FlowCollector<Response<UserInfo>> {

    override suspend fun emit(value: Response<UserInfo>) {
        val result = value.run {
            // Retrofit's body() is null for unsuccessful responses, so an Error carries only the
            // status message.
            if (isSuccessful) Result.Success(body()) else Result.Error(message(), body())
        }
        downstream.emit(result)
    }

}
