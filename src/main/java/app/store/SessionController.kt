package app.store

import java.util.Calendar
import java.util.UUID

abstract class SessionController {

    var state: SessionHost? = null

    open fun startSession() {

        // All session steps run on the serial executor, so start, end, pause and sync apply in
        // posting order and never overlap.
        AppExecutors.instance.postToSerial(Runnable {
            this.state?.let { current ->
                val host = current as SessionHostImpl
                host.startTime = System.currentTimeMillis()
                val scheduler = host.scheduler as SchedulerImpl
                // A repeated start while running only refreshes host.startTime; the session id,
                // start event and subscriptions are not repeated.
                if (!scheduler.isRunning) {
                    scheduler.updateRunning(true)
                    scheduler.startedAt = System.currentTimeMillis()
                    scheduler.updateSessionId(UUID.randomUUID().toString())

                    val settings = scheduler.components?.getComponent(UpdateSettings::class.java)
                    settings?.let { pref ->
                        val time = pref.getLastChecked()
                        // Skipped when time is 0. daysBetween must exceed 1, so a gap of exactly
                        // one day does not publish here.
                        if (time > 0
                            &&  DateUtils2.daysBetween(time, System.currentTimeMillis()) > 1) {
                            scheduler.publishNames()
                        }
                    }


                    val events = scheduler.components?.getComponent(EventComponent::class.java)
                    if (events != null) {
                        val logger = scheduler.components?.getComponent(Logger::class.java)
                        if (logger != null) {
                            logger.beginSession()
                            events.send(
                                TrackingEvent.newBuilder("apn_start").build()
                            )
                        }
                    }


                    val lastSettings = scheduler.components?.getComponent(UpdateSettings::class.java)
                    lastSettings?.let { pref ->
                        val time = pref.getLastChecked()
                        val now = System.currentTimeMillis()
                        val cal = Calendar.getInstance()

                        cal.timeInMillis = time
                        val calNow = Calendar.getInstance()
                        calNow.timeInMillis = now
                        val sameDay =
                            calNow[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR]
                        val sameYear =
                            calNow[Calendar.YEAR] == cal[Calendar.YEAR]

                        // Publishes when the last check fell on another local calendar day, e.g.
                        // 23:59 then 00:01, so this can publish after the check above already did.
                        if (!sameYear || !sameDay) {
                            scheduler.publishNames()
                        }

                    }

                    val listener = scheduler.components?.getComponent(BaseListener::class.java)
                    listener?.onMessage(Tier.getDefault())

                    // Iterates a copy so the handler list may change while callbacks subscribe.
                    for (s in ArrayList(scheduler.firstHandlers)) {
                        if (s != null) {
                            val tracker = s as UsageTracker
                            tracker.usageCallback?.let { callback ->
                                tracker.model?.let { model ->
                                    (model as DeviceInfo).usage.subscribe(callback)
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
                val host = current as SessionHostImpl
                host.startTime = 0L
                val scheduler = host.scheduler as SchedulerImpl
                if (scheduler.isRunning) {
                    if (scheduler.startedAt > 0L) {
                        // Stored in seconds: a session of 90500 gives 90.5; startedAt -1 marks it
                        // consumed so a later end skips it.
                        scheduler.lastDuration = session / 1000.0
                        scheduler.startedAt = -1L
                    }
                    scheduler.updateRunning(false)
                    for (s in ArrayList(scheduler.secondHandlers)) {
                        s.onTime(session)
                    }
                    scheduler.updateSessionId(null)
                }
            }
        })
    }

    open fun pauseSession() {
        AppExecutors.instance.postToSerial(Runnable {
            this.state?.let { current ->
                val host = current as SessionHostImpl
                // If startTime is 0, because no start ran or an end reset it, elapsed is the whole
                // current epoch time.
                val elapsed = System.currentTimeMillis() - host.startTime
                host.scheduler.onPaused(elapsed)
            }
        })
    }

    open fun sync() {
        AppExecutors.instance.postToSerial(Runnable {
           this.state?.let { current ->
               (current as SessionHostImpl).scheduler.resetControllers()
           }

        })
    }
}
