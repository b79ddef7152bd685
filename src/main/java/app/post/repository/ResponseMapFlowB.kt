package app.post.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

// Success with the body for a successful response, else Error with the HTTP message and the body.
inline fun <T> Flow<Response<T>>.responseMapB():Flow<Result<T>> = map {
    // A 2xx response with no body still yields Success carrying null.
    if (it.isSuccessful) {
        Result.Success(it.body())
    } else {
        Result.Error(it.message(), it.body())
    }
}
