package app.network

import com.elmerio.photoeditor.PhotoApplication
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds the two Retrofits: [communityRetrofit] for UserService and [postRetrofit] for PostApi.
 * Both point at PhotoApplication's server URL; calls return Flow<Response<T>> or Flow<T>.
 */
class ApiClient {
    enum class Endpoint { Community, Post }

    enum class PostType { Community, Post }

    val communityRetrofit: Retrofit by lazy { createRetrofit() }

    @JvmField
    val postRetrofit: Lazy<Retrofit> = lazy { createRetrofit() }

    private fun createRetrofit(): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
        val serverUrl = PhotoApplication.serverUrl
        return Retrofit.Builder()
            .baseUrl(if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/")
            .client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** Flow<Response<T>> gets a [CoroutineCallAdapter], any other Flow<T> a [FlowCallAdapter]. */
    object FlowCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Flow::class.java) return null
            val flowType = getParameterUpperBound(0, returnType as ParameterizedType)
            return if (getRawType(flowType) == Response::class.java) {
                CoroutineCallAdapter<Any>(getParameterUpperBound(0, flowType as ParameterizedType))
            } else {
                FlowCallAdapter<Any>(flowType)
            }
        }
    }
}
