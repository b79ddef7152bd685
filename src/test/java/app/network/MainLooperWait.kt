package app.network

import android.os.Looper
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Waits for [condition], turning the main looper meanwhile (when called on it), as the app's hops to the main thread need. */
fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Runs a suspend call off the main thread and waits for its result. */
fun <T> awaitIo(block: suspend () -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    waitUntil { deferred.isCompleted }
    return runBlocking { deferred.await() }
}

/** Observes this LiveData until a value meets [condition]. */
fun <T> LiveData<T>.awaitValue(condition: (T) -> Boolean): T {
    observeForever { }
    waitUntil { value?.let(condition) == true }
    return value!!
}
