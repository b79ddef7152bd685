/*
 * Builds a cold Flow that reruns a Room query whenever a listed table is invalidated. An
 * invalidation observer feeds a conflated channel, and each signal runs the callable on Room's
 * query or transaction executor, then emits the result in the collector's context. The observer is
 * registered only while the flow is collected, and it is removed in finally when collection ends
 * or is cancelled.
 */
package app.room.coroutines

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CoroutinesRoom {
    companion object {
        fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> {
            return flow {
                // Conflated, so several invalidations during one query collapse into a single
                // rerun.
                val channel = Channel<Unit>(Channel.CONFLATED)
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        channel.offer(Unit)
                    }
                }
                // Initial signal so the first query runs right away
                channel.offer(Unit)

                // Saved before switching dispatchers so that emit runs back in the collector's
                // context, which Flow requires.
                val flowContext = coroutineContext
                val transactionDispatcher = (if (inTransaction) {
                    // Room keeps its own cache of these wrappers package-private, so each flow
                    // wraps the executor itself.
                    db.transactionExecutor.asCoroutineDispatcher()
                } else {
                    db.queryExecutor.asCoroutineDispatcher()
                }) as CoroutineDispatcher


                withContext(transactionDispatcher) {
                    db.invalidationTracker.addObserver(observer)
                    try {
                        for (unit in channel) {
                            val result = callable.call()
                            withContext(flowContext) {
                                emit(result)
                            }
                        }
                    } finally {
                        db.invalidationTracker.removeObserver(observer)
                    }
                }
            }
        }
    }
}
