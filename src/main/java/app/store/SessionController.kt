/*
 * Drives the start, end, pause and sync of a session, posting every step to the serial executor so
 * the steps run in order off the caller's thread. Each step does nothing while state is null.
 * startSession and endSession share the state's count and the session state's active flag,
 * timestamp and label. Start acts only when the session is not active and end only when it is, so
 * repeated calls are ignored. pauseSession reports the time elapsed since count.
 */
package app.store

import java.util.Calendar
import java.util.UUID

abstract class SessionController {

    @JvmField
    var state: LongCounter? = null

    open fun startSession() {

        AppExecutors.instance.postToSerial(Runnable {
            this.state?.let { current ->
                val host = current
                // The start time is recorded on every call, even when the session is already
                // active.
                host.count = System.currentTimeMillis()
                val scheduler = host.source as SessionState
                if (!scheduler.active) {
                    scheduler.setActive(true)
                    scheduler.timestamp = System.currentTimeMillis()
                    scheduler.setLabel(UUID.randomUUID().toString())

                    val settings = scheduler.provider?.getComponent(UpdateSettings::class.java)
                    settings?.let { pref ->
                        val time = pref.lastChecked
                        // publishNames runs here only when lastChecked is positive and more than
                        // one day has passed since it.
                        if (time > 0
                            &&  DateUtils.instance.daysBetween(time, System.currentTimeMillis()) > 1) {
                            scheduler.publishNames()
                        }
                    }


                    // The start event is sent only when both the event component and the logger
                    // are present.
                    val events = scheduler.provider?.getComponent(EventComponent::class.java)
                    if (events != null) {
                        val logger = scheduler.provider?.getComponent(Logger::class.java)
                        if (logger != null) {
                            logger.getStartKey()
                            events.send(
                                TrackingEvent.newBuilder("apn_start").build()
                            )
                        }
                    }


                    val lastSettings = scheduler.provider?.getComponent(UpdateSettings::class.java)
                    lastSettings?.let { pref ->
                        val time = pref.lastChecked
                        val now = System.currentTimeMillis()
                        val cal = Calendar.getInstance()

                        cal.timeInMillis = time
                        val calNow = Calendar.getInstance()
                        calNow.timeInMillis = now
                        val sameDay =
                            calNow[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR]
                        val sameYear =
                            calNow[Calendar.YEAR] == cal[Calendar.YEAR]

                        // A different calendar day or year also triggers publishNames, so a
                        // lastChecked of zero, read as the epoch, triggers it here; both checks
                        // may fire in one start.
                        if (!sameYear || !sameDay) {
                            scheduler.publishNames()
                        }

                    }

                    val listener = scheduler.provider?.getComponent(BaseListener::class.java)
                    listener?.onMessage(Tier.getDefault())

                    // Iterates over a copy, so the list may change during the loop; each non-null
                    // entry is cast to ConfigRequestController, and a listener is added only when
                    // both its callback and its device info exist.
                    for (s in ArrayList(scheduler.firstHandlers)) {
                        if (s != null) {
                            val tracker = s as ConfigRequestController
                            tracker.lifecycleListener?.let { callback ->
                                tracker.deviceInfo?.let { model ->
                                    (model as DeviceInfo).receiver.addListener(callback)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    open fun endSession(session : Long) {

        AppExecutors.instance.postToSerial(Runnable {
            this.state?.let { current ->
                val host = current
                host.count = 0L
                val scheduler = host.source as SessionState
                if (scheduler.active) {
                    // A positive timestamp means a start was recorded; ratio is session divided by
                    // 1000, e.g. 45000 gives 45.0, and setting timestamp to -1 prevents a second
                    // computation.
                    if (scheduler.timestamp > 0L) {
                        scheduler.ratio = session / 1000.0
                        scheduler.timestamp = -1L
                    }
                    scheduler.setActive(false)
                    // Second handlers receive the session value through a copy of the list before
                    // the label is cleared.
                    for (s in ArrayList(scheduler.secondHandlers)) {
                        s.onTime(session)
                    }
                    scheduler.setLabel(null)
                }
            }
        })
    }

    open fun pauseSession() {
        AppExecutors.instance.postToSerial(Runnable {
            this.state?.let { current ->
                val host = current
                // Elapsed time is measured from the count set by startSession; endSession resets
                // count to 0.
                val elapsed = System.currentTimeMillis() - host.count
                host.source.onTick(elapsed)
            }
        })
    }

    open fun sync() {
        AppExecutors.instance.postToSerial(Runnable {
           // Flushes the session state's records on the serial executor.
           this.state?.let { current ->
               current.source.commitRecords()
           }

        })
    }
}
