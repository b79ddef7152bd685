package app.network

import kotlinx.coroutines.flow.FlowCollector

/** A `catch` action that turns a thrown exception into one [Result.Error] carrying [data]. */
fun <T> ResultCatchCoroutine(data: T? = null): suspend FlowCollector<Result<T>>.(Throwable) -> Unit = {
    emit(Result.Error(it.message ?: "", data))
}
