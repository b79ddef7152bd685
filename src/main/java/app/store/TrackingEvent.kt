/*
 * Immutable event built through one of two builders. Builder makes a disabled event in the default
 * phase with a user id, ratio and label. ExtendedBuilder makes a beta-phase event with an event
 * name, session id and extras map.
 */
package app.store

import android.text.TextUtils

class TrackingEvent private constructor(
    @JvmField val enabled: Boolean,
    @JvmField val source: Phase,
    @JvmField val eventName: String?,
    @JvmField val userId: String?,
    @JvmField val ratio: Double?,
    @JvmField val sessionId: String?,
    @JvmField val label: String?,
    @JvmField val extras: HashMap<String, String>?
){
    /**
     * The companion is exposed as the field factory, so Java callers can reach newBuilder through
     * BuilderFactory.factory.
     */
    companion object BuilderFactory {
        @JvmField
        val factory: BuilderFactory = this


        fun newBuilder(userId: String): Builder {
            return Builder(userId)
        }

        fun newBuilder(eventName: String, userId: String): ExtendedBuilder {
            return ExtendedBuilder(eventName, userId)
        }
    }

    class Builder(val userId: String) {
        @JvmField var ratio: Double? = null
        @JvmField var label: String? = null
        fun build(): TrackingEvent {
            val container = Phase.defaultPhase()

            // eventName, sessionId and extras stay null on this path; label is set only here.
            return TrackingEvent(false, container, null, userId, ratio,null, label, null)
        }
    }

    class ExtendedBuilder(val eventName: String, val userId: String) {
        @JvmField var ratio: Double? = null
        @JvmField var sessionId: String? = null
        val extras: HashMap<String, String> = HashMap()

        fun build(): TrackingEvent {
            // Enabled only when sessionId is non-null and non-empty.
            val enabled = !TextUtils.isEmpty(sessionId)
            val container = Phase.betaPhase()
            // extras is passed as the same map object, so entries added to the builder after build
            // also appear in the event.
            return TrackingEvent(enabled, container, eventName, userId, ratio, sessionId, null, extras)
        }
    }
}
