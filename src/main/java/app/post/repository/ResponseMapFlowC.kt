package app.post.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

// Success with the body for a successful response, else Error with the HTTP message and the body.
inline fun <T> Flow<Response<T>>.responseMapC():Flow<Result<T>> = map {
    if (it.isSuccessful) {
        Result.Success(it.body())
    } else {
        // For a non-2xx code Retrofit's body() is null, so Error carries only the message.
        Result.Error(it.message(), it.body())
    }
}
