/*
 * Fronts a service locator for app events and per-topic remote values. init runs once, wraps the
 * config in a TopicRegistry and, unless the locator is already enabled, posts an AppInitTask
 * carrying the app's callback. The typed getters each get a tracker for the topic, read the key
 * from its current snapshot, mark the snapshot used and record the read, and return the fallback
 * when disabled or when the tracker or snapshot is missing. pushTopicEvent reads a topic's value
 * through the getter matching its default's type before posting the event.
 */
package app.optimizer

import android.app.Application
import android.util.Log
import app.gdpr.GdprManager
import app.store.AppContext
import app.store.AppExecutors
import app.store.AppInitTask
import app.store.ServiceLocator
import app.store.TopicEventTask
import app.store.TopicSnapshot
import app.store.TopicTracker
import consent.state.ConsentStatus

object Optimizer {

    /**
     * Marker type with no members; it is handed through OptimizerInitCallback unchanged.
     */
    interface InitCallback

    /** Carries the app's callback to AppInitTask, which reads it once the SDK is up. */
    open class OptimizerInitCallback(@JvmField val callback: InitCallback?) : ServiceLocator.Callback {
        open fun onFail() {}
    }

    /**
     * Set before any work in init, so a second call returns at once even if the first one failed.
     */
    var initialized = false
    /**
     * Gate for every push and read here: while false, the getters return their fallback and the
     * pushes do nothing.
     */
    @JvmField
    var enabled = false
    /**
     * TopicBase is created on first use of helper, at the latest when init builds the AppContext.
     */
    val helperLazy = lazy { TopicBase() }
    val helper by helperLazy
    /**
     * Session start in epoch milliseconds; if it is still 0 when reportDuration runs, the reported
     * duration spans from the epoch.
     */
    var startTime = 0L
    /**
     * Null until init runs, so pushTopicEvent finds no topic before then.
     */
    private var config: TopicRegistry? = null

    fun init(application: Application, isVipUser: Boolean, optimizerConfig: TopicSource, initCallback: InitCallback?) {
        if (initialized) return
        initialized = true
        config = TopicRegistry(optimizerConfig)
        val locator = ServiceLocator.instance
        val appContext = AppContext(application, helper, !isVipUser)
        val callback = object : OptimizerInitCallback(initCallback) {
            override fun onFail() {
                Log.d("Optimizer", "onFail: ")
            }
        }
        // An already enabled locator is treated as a failure: only the log in onFail runs and no
        // init task is posted.
        if (locator.enabled) {
            callback.onFail()
        } else {
            val app = appContext.application
            app.applicationContext
            AppExecutors.post(AppInitTask(locator, app, appContext, callback))
        }
    }

    /**
     * Example: startTime 10000 and current time 13500 pause the session, then end it with 3500 ms.
     */
    fun reportDuration() {
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - startTime
        helper.pauseSession()
        helper.endSession(duration)
    }

    fun updatePrivacyConsent() {
        if (GdprManager.isUserConsentGiven()) {
            // With consent given, an UNKNOWN status leaves the reporter untouched; otherwise
            // consent is committed as true only for ACCEPTED, so any other status commits false.
            if (GdprManager.getGdprStatus() == ConsentStatus.UNKNOWN) return
            val consentProvider = ServiceLocator.instance.getEventReporter()
            if (consentProvider != null) {
                val consentUpdate = consentProvider.edit()
                val given = GdprManager.getGdprStatus() == ConsentStatus.ACCEPTED
                consentUpdate.withConsent(given)
                consentUpdate.commit()
            }
        } else {
            val consentProvider = ServiceLocator.instance.getEventReporter()
            if (consentProvider != null) {
                val consentUpdate = consentProvider.edit()
                consentUpdate.withConsent(true)
                consentUpdate.commit()
            }
        }
    }

    /**
     * The value is passed to send as given, null included; without a session tracker the event is
     * dropped.
     */
    fun pushAppEvent(eventName: String, value: Double? = null) {
        if (enabled) {
            Log.d("Optimizer", "pushAppEvent: name:$eventName   value:$value")
            if (value == null) {
                ServiceLocator.instance.getSessionTracker()?.send(eventName, null)
            } else {
                ServiceLocator.instance.getSessionTracker()?.send(eventName, value)
            }
        }
    }

    fun pushTopicEvent(topicId: String, eventName: String) {
        if (enabled) {
            val topicX = config?.topicMap?.get(topicId)
            Log.d("Optimizer", "pushTopicEvent:topicId ===> $topicId eventName==> $eventName  topicX:$topicX")
            // An Int default is widened, e.g. 5 becomes 5.0 for getDouble; the read result is
            // discarded, since the call is only for marking the snapshot used and recording the
            // read. Any other default type sets send to false and nothing is posted.
            topicX?.let {
                val send = when (val default: Any = topicX.defaultValue) {
                    is Boolean -> {
                        getBoolean(topicId, topicX.topicName, default)
                        true
                    }

                    is Int -> {
                        getDouble(topicId, topicX.topicName, default.toDouble())
                        true
                    }

                    is Double -> {
                        getDouble(topicId, topicX.topicName, default)
                        true
                    }

                    is String -> {
                        getString(topicId, topicX.topicName, default)
                        true
                    }

                    else -> {
                        false
                    }
                }
                if (send) {
                    // createTracker is called again for the topic; a null result drops the event,
                    // otherwise the event is posted to the executors rather than sent here.
                    val tracker = ServiceLocator.instance.createTracker(topicId)
                    if (tracker != null) {
                        AppExecutors.post(TopicEventTask(tracker as TopicTracker, null, eventName))
                    }
                }
            }
        }
    }

    fun getDouble(topicId: String, key: String, fallback: Double): Double {
        return if (enabled) {
            val tracker = ServiceLocator.instance.createTracker(topicId) as TopicTracker?
            if (tracker == null) {
                fallback
            } else {
                // Reads the key from the topic's current snapshot and records the read
                val snapshot = tracker.configStore.findByKey(tracker.topicId)
                if (snapshot == null) {
                    TopicTracker.reportMissingConfig(tracker.topicId, key)
                    fallback
                } else {
                    tracker.markUsed(snapshot)
                    val value = snapshot.getValue(key)
                    TopicSnapshot.recordRead(snapshot.key, key, value)
                    // Only a null stored value yields the fallback; a stored 0.0 is returned as
                    // is.
                    value as Double? ?: fallback
                }
            }
        } else {
            fallback
        }
    }

    fun getString(topicId: String, key: String, fallback: String): String {
        return if (enabled) {
            val tracker = ServiceLocator.instance.createTracker(topicId) as TopicTracker?
            if (tracker == null) {
                fallback
            } else {
                val snapshot = tracker.configStore.findByKey(tracker.topicId)
                if (snapshot == null) {
                    TopicTracker.reportMissingConfig(tracker.topicId, key)
                    fallback
                } else {
                    tracker.markUsed(snapshot)
                    val value = snapshot.getValue(key)
                    TopicSnapshot.recordRead(snapshot.key, key, value)
                    val text = value as String?
                    // An empty value falls back to the default
                    if (text.isNullOrEmpty()) fallback else text
                }
            }
        } else {
            fallback
        }
    }

    fun getBoolean(topicId: String, key: String, fallback: Boolean): Boolean {
        return if (enabled) {
            val tracker = ServiceLocator.instance.createTracker(topicId) as TopicTracker?
            if (tracker == null) {
                fallback
            } else {
                val snapshot = tracker.configStore.findByKey(tracker.topicId)
                if (snapshot == null) {
                    TopicTracker.reportMissingConfig(tracker.topicId, key)
                    fallback
                } else {
                    tracker.markUsed(snapshot)
                    val value = snapshot.getValue(key)
                    TopicSnapshot.recordRead(snapshot.key, key, value)
                    // Unlike getString, only null falls back; a stored false is returned as is.
                    value as Boolean? ?: fallback
                }
            }
        } else {
            fallback
        }
    }
}
