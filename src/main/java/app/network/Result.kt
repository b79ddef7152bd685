package app.network

/**
 * Outcome of a repository call: [Success] carries the body, [Error] the server or exception message
 * (and the body, if any), [Loading] a pending call, [Empty] a reset or "ready" marker with an
 * optional [Empty.code].
 */
sealed class Result<out T>(val data: T?, val message: String?) {
    class Success<out T>(data: T?) : Result<T>(data, null)
    class Error<out T>(message: String?, data: T? = null) : Result<T>(data, message)
    class Loading<out T>(data: T? = null) : Result<T>(data, null)
    class Empty<out T>(data: T? = null, val code: Int = 0) : Result<T>(data, null)

    val isSuccess: Boolean
        get() = this is Success

    override fun toString(): String = "${javaClass.simpleName}(data=$data, message=$message)"
}
