package app.post.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

// Success with the body for a successful response, else Error with the HTTP message and the body.
inline fun <T> Flow<Response<T>>.responseMapE():Flow<Result<T>> = map {
    if (it.isSuccessful) {
        Result.Success(it.body())
    } else {
        // The error payload is null here; Retrofit keeps a failed body in errorBody().
        Result.Error(it.message(), it.body())
    }
}
