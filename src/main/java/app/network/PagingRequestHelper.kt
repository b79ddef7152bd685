package app.network

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs at most one request of each [ErrorKind] at a time, keeps the last failed one for [retry]
 * and reports every status change to [listeners].
 */
class PagingRequestHelper(private val retryExecutor: Executor = Executor { it.run() }) {
    enum class ErrorKind { INITIAL, BEFORE, AFTER }

    enum class StatusState { RUNNING, SUCCESS, FAILED }

    fun interface ReportListener {
        fun onReport(report: StatusReport)
    }

    interface Request {
        fun run(callback: Callback)

        class Callback(@JvmField val wrapper: RequestWrapper, @JvmField val reporter: PagingRequestHelper) {
            @JvmField
            val called = AtomicBoolean()

            fun recordSuccess() {
                if (!called.compareAndSet(false, true)) {
                    throw IllegalStateException("already called recordSuccess or recordFailure")
                }
                reporter.recordResult(wrapper, null)
            }

            fun fail(throwable: Throwable) {
                if (!called.compareAndSet(false, true)) {
                    throw IllegalStateException("already called recordSuccess or recordFailure")
                }
                reporter.recordResult(wrapper, throwable)
            }
        }
    }

    /** [state], [downloadState] and [unzipState] are the states of INITIAL, BEFORE and AFTER. */
    class StatusReport(
        @JvmField val state: StatusState?,
        @JvmField val downloadState: StatusState?,
        @JvmField val unzipState: StatusState?,
        private val errors: Array<Throwable?>,
    ) {
        fun getError(kind: ErrorKind): Throwable? = errors[kind.ordinal]

        override fun toString() = "StatusReport(state=$state, before=$downloadState, after=$unzipState)"
    }

    class RequestWrapper(val request: Request, val helper: PagingRequestHelper, val kind: ErrorKind) : Runnable {
        override fun run() = request.run(Request.Callback(this, helper))
    }

    private class RequestQueue {
        var running: RequestWrapper? = null
        var failed: RequestWrapper? = null
        var status: StatusState? = null
        var lastError: Throwable? = null
    }

    private val lock = Any()
    private val queues = Array(ErrorKind.values().size) { RequestQueue() }
    val listeners = CopyOnWriteArrayList<ReportListener>()

    /** Runs [request] unless one of the same [kind] is running; returns whether it ran. */
    fun runIfNotRunning(kind: ErrorKind, request: Request): Boolean {
        val wrapper = RequestWrapper(request, this, kind)
        val report = synchronized(lock) {
            val queue = queues[kind.ordinal]
            if (queue.running != null) return false
            queue.running = wrapper
            queue.status = StatusState.RUNNING
            queue.failed = null
            queue.lastError = null
            statusReport()
        }
        dispatch(report)
        wrapper.run()
        return true
    }

    fun recordResult(wrapper: RequestWrapper, throwable: Throwable?) {
        val report = synchronized(lock) {
            val queue = queues[wrapper.kind.ordinal]
            queue.running = null
            queue.lastError = throwable
            if (throwable == null) {
                queue.failed = null
                queue.status = StatusState.SUCCESS
            } else {
                queue.failed = wrapper
                queue.status = StatusState.FAILED
            }
            statusReport()
        }
        dispatch(report)
    }

    /** Runs again every failed request; returns whether there was one. */
    fun retry(): Boolean {
        val toRetry = synchronized(lock) {
            queues.mapNotNull { queue -> queue.failed.also { queue.failed = null } }
        }
        toRetry.forEach { wrapper -> retryExecutor.execute { runIfNotRunning(wrapper.kind, wrapper.request) } }
        return toRetry.isNotEmpty()
    }

    private fun statusReport() = StatusReport(
        queues[0].status, queues[1].status, queues[2].status,
        Array(queues.size) { queues[it].lastError },
    )

    private fun dispatch(report: StatusReport) {
        listeners.forEach { it.onReport(report) }
    }
}
