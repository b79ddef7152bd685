/*
 * Builds an AdRecord from a TrackingEvent. It reads a notify flag from the session's settings and
 * fills a SessionDraft with the event's fields, the policy's label and a start time shifted by a
 * stored offset. The subclass's fill then decides whether the draft becomes a record or the result
 * is null.
 */
package app.store;

public abstract class EventBuilder {
    public final SessionSource source;
    public final SessionBase policy;
    public final UpdateSettings settings;

    public EventBuilder(SessionSource source, SessionBase policy, UpdateSettings settings) {
        this.source = source;
        this.policy = policy;
        this.settings = settings;
    }

    public final AdRecord build(TrackingEvent trackingEvent) {
        boolean active;
        SettingsSource settingsRepository = this.source.getSession();
        String userId = trackingEvent.userId;
        // The event's enabled flag picks which stored flag applies. An unset flag (null) leaves
        // the draft active.
        Boolean notifyEnabled = trackingEvent.enabled ? settingsRepository.isNotifyUpdate() : settingsRepository.isNotifyEnabled();
        if (notifyEnabled != null) {
            active = notifyEnabled.booleanValue();
        } else {
            active = true;
        }
        SessionDraft sessionDraft = new SessionDraft(userId, trackingEvent.source);
        // The policy must be a SessionState here, and the settings a PrefsSettings below, or the
        // casts throw ClassCastException.
        sessionDraft.hint = ((SessionState) this.policy).label;
        sessionDraft.score = trackingEvent.ratio;
        sessionDraft.active = active;
        sessionDraft.message = trackingEvent.label;
        long currentTimeMillis = System.currentTimeMillis();
        Long cuid = ((PrefsSettings) this.settings).getCuid();
        // A null offset subtracts nothing. For example, now 10000 with an offset of 400 gives
        // 9600.
        sessionDraft.startedAt = currentTimeMillis - (cuid != null ? cuid.longValue() : 0);
        // When fill returns false the event is dropped and null is returned, so callers must
        // handle a null record.
        if (fill(trackingEvent, sessionDraft)) {
            return sessionDraft.toSnapshot();
        }
        return null;
    }

    public abstract boolean fill(TrackingEvent trackingEvent, SessionDraft sessionDraft);
}
