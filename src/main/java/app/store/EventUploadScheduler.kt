/*
 * Decides when queued behaviour batches are sent and sends them through a BaseLoader. At
 * construction it registers as a session listener and a tracker observer. It then calls
 * sendPending on ticks, on session data and at startup, passing a frequency and a flag that
 * selects one of two queues. After each send, the batch is removed from the queue on the serial
 * executor along with a success flag. The main-thread handler holds at most one waiting daily
 * send, since every sendPending call clears it first.
 */
package app.store

import android.os.Handler
import android.os.Looper
import java.util.Calendar

class EventUploadScheduler(
    val eventSource: BehaviourTracker,
    scheduler: SessionBase,
    val transport: BaseLoader,
    val config: SessionSource,
    val settings : UpdateSettings,
    val logger: Logger
) : ItemCollector.Observer, Ticker
{
    val queue = BehaviourBatcher(eventSource, config)
    val handler = Handler(Looper.getMainLooper())

    init {
        (scheduler as SessionState).listeners.add(this)
        (eventSource as BehaviourTrackerImpl).handlers?.observers?.add(this)

        // Both flag values are flushed once at construction with the twice-weekly frequency.
        sendPending(Frequency.twiceWeekly(), false)
        sendPending(Frequency.twiceWeekly(), true)
    }

    override fun onTick(session: Long) {
        val cal = Calendar.getInstance()

        val time = settings.duration
        val now = System.currentTimeMillis()
        cal.timeInMillis = time
        val calNow = Calendar.getInstance()
        calNow.timeInMillis = now
        // The false queue is sent weekly only when the stored duration time falls on today's
        // calendar date; the true queue is sent weekly on every tick.
        val sameDay = calNow[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR]
        val sameYear = calNow[Calendar.YEAR] == cal[Calendar.YEAR]

        if (sameYear && sameDay) {
            sendPending(Frequency.weekly(), false)

        }

        sendPending(Frequency.weekly(), true)
    }



    fun sendBatchAsync(
        batch: TaskBatch,
        success: Boolean
    ) {
        AppExecutors.instance.postToSerial(Runnable {
            queue.removeBatch(batch, success)
        })
    }

    // A non-empty keywords list selects the true queue; suppressed records trigger a daily send of
    // the false queue instead of collecting.
    override fun onSessionData(signal: AdRecord) {
        val epithet = signal.keywords
        val bundleId = epithet.isNotEmpty()

        if (supportsSuppressed(signal, bundleId)) {
            sendPending(Frequency.daily(), false)
            return
        }

        val events = queue.getBehaviours(bundleId)

        val count = (eventSource as BehaviourTrackerImpl).handlers?.collect(bundleId, events)?.size ?: 0
        // Once collection yields 20 or more items, that queue is sent immediately.
        if (count >= 20) {
            sendPending(Frequency.immediate(), bundleId)
        }
    }

    // Always false for the true queue; otherwise true only when a bid from target B or E carries a
    // non-empty value that the logger does not treat as a policy key.
    private fun supportsSuppressed(item: AdRecord, bundleId: Boolean): Boolean {
        if (bundleId) {
            return false
        }
        for (logItem in item.bids) {
            val type = logItem.source
            val data = logItem.value
            if (type == Destination.CONSTANTS.getTargetB() || type == Destination.CONSTANTS.getTargetE()) {
                if (data != null && !data.isEmpty() && !logger.isPolicyKey(data)) {
                    return true
                }
            }
        }
        return false
    }

    fun sendPending(
        frequency: Frequency,
        bundleId: Boolean
    ) {
        // Clears every pending callback on the handler, so any later call cancels a daily send
        // that is still waiting.
        handler.removeCallbacksAndMessages(null)
        val doRequest = Runnable {
            for (e in queue.collectBatches(bundleId, frequency)) {
                // Enabled batches go through fetchFromCache, others through loadFromCache; both
                // open a new session with eu false.
                if (e.enabled) {
                    val callback: BaseLoader.Callback =
                        object : BaseLoader.Callback {
                            override fun onResult(error: ErrorInfo?) {

                                // A batch counts as sent only when an ErrorInfo comes back with
                                // code 200; a null result counts as failure.
                                val success =
                                    error != null && error.code == 200
                                sendBatchAsync(e, success)
                            }
                        }
                    transport.fetchFromCache(
                        e.status,
                        e.tasks,
                        config.openSession(false),
                        callback
                    )
                } else {
                    val callback: BaseLoader.Callback =
                        object : BaseLoader.Callback {
                            override fun onResult(error: ErrorInfo?) {

                                val success =
                                    error != null && error.code == 200
                                sendBatchAsync(e, success)
                            }
                        }
                    transport.loadFromCache(
                        e.status,
                        e.tasks,
                        config.openSession(false),
                        callback
                    )

                }
            }
        }
        // Any frequency other than daily runs the requests at once on the calling thread.
        if (Frequency.daily() != frequency) {
            doRequest.run()
            return
        }
        // daily batches are sent after a short delay
        handler.postDelayed(doRequest, 200L)
    }

}
