package com.elmerio.photoeditor.community.repository

import app.network.Result
import retrofit2.Response

internal fun <T> Response<T>.toResult(): Result<T> {
    return if (isSuccessful) {
        Result.Success(body())
    } else {
        // Both branches pass body(), so an Error carries it as well.
        Result.Error(message(), body())
    }
}
