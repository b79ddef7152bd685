/*
 * Wires the event-reporting components from the provider and routes tracking events to them.
 * isEnabled must succeed first: it fetches every required component, builds the EventReporter,
 * TaskDispatcher and EventUploadScheduler, and registers this object on the session for tick and
 * time callbacks. send chooses how an event is handled from the session level, the first-launch
 * flag and the event's phase. onTick and onTime build stop events and pass them to send, and
 * onTime also asks the scheduler for a weekly pending upload.
 */
package app.store;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OptimizerController extends EventComponent implements Ticker, TimeListener {
    public EventUploadScheduler sessionTracker;
    public SessionBase host;
    public EventReporter timer;
    public TaskDispatcher reporter;
    public Logger policy;
    public UpdateSettings config;

    @Override
    public boolean isEnabled() {
        UpdateSettings settings = (provider != null) ? provider.getComponent(UpdateSettings.class) : null;
        if (settings == null) {
            return false;
        }
        config = settings;
        BehaviourTracker tracker = (provider != null) ? provider.getComponent(BehaviourTracker.class) : null;
        if (tracker == null) {
            return false;
        }
        AdRepository repository = (provider != null) ? provider.getComponent(AdRepository.class) : null;
        if (repository == null) {
            return false;
        }
        SessionSource source = (provider != null) ? provider.getComponent(SessionSource.class) : null;
        if (source == null) {
            return false;
        }
        SessionBase session = (provider != null) ? provider.getComponent(SessionBase.class) : null;
        if (session == null) {
            return false;
        }
        host = session;
        PlacementSource placementSource = (provider != null) ? provider.getComponent(PlacementSource.class) : null;
        if (placementSource == null) {
            return false;
        }
        SettingsBase settingsBase = (provider != null) ? provider.getComponent(SettingsBase.class) : null;
        if (settingsBase == null) {
            return false;
        }
        KeyValidator validator = (provider != null) ? provider.getComponent(KeyValidator.class) : null;
        if (validator == null) {
            return false;
        }
        ItemSource itemSource = (provider != null) ? provider.getComponent(ItemSource.class) : null;
        if (itemSource == null) {
            return false;
        }

        BaseEntry baseEntry = (provider != null) ? provider.getComponent(BaseEntry.class) : null;
        if (baseEntry == null) {
            return false;
        }

        Logger state = (provider != null) ? provider.getComponent(Logger.class) : null;
        if (state == null) {
            return false;
        }
        policy = state;
        BaseLoader baseLoader = (provider != null) ? provider.getComponent(BaseLoader.class) : null;
        if (baseLoader == null) {
            return false;
        }
        EventReporter eventReporter = new EventReporter(tracker, source, session, placementSource, settingsBase, validator, itemSource, baseEntry, state, repository, config);
        this.timer = eventReporter;
        TaskDispatcher sessionReporter = new TaskDispatcher(tracker, repository, validator, source, config, state);
        this.reporter = sessionReporter;
        EventUploadScheduler sessionTracker1 = new EventUploadScheduler(tracker, session, baseLoader, source, config, state);
        this.sessionTracker = sessionTracker1;
        SessionState sessionState = (SessionState) session;
        // Registering on both lists is what delivers onTick and onTime; the cast requires the
        // session to be a SessionState.
        sessionState.listeners.add(this);
        sessionState.secondHandlers.add(this);
        return true;
    }

    @Override
    public void onTick(long totalPlayed) {
        // Milliseconds become seconds, so 2500 gives 2.5.
        double duration = totalPlayed / 1000.0d;
        if (policy != null) {
            TrackingEvent.BuilderFactory factory = TrackingEvent.factory;
            StringBuilder eventName = new StringBuilder("fake");
            Logger logger = policy;
            logger.getStopKey();
            // The name here is "fake" followed by "apn_stop", giving "fakeapn_stop".
            TrackingEvent.Builder newBuilder = factory.newBuilder(eventName.append("apn_stop").toString());
            // A zero or negative duration leaves ratio null instead of sending 0.
            newBuilder.ratio = !(duration <= 0) ? Double.valueOf(duration) : null;
            TrackingEvent event = newBuilder.build();
            send(event);
        }
    }

    @Override
    public void send(@NotNull TrackingEvent trackingEvent) {
        EventReporter reporter = this.timer;
        if (reporter != null) {
            SettingsSource source = reporter.config.getSession();
            // At variant-C level or on first launch, tracking is switched on and straight back
            // off, and the event itself is not forwarded.
            if (source.getLevel() == Mode.companion.getVariantC() ||
                    Intrinsics.areEqual(source.isFirstLaunch(), Boolean.valueOf(true))) {
                reporter.localSender.setTracking(true);
                reporter.localSender.setTracking(false);
            } else {
                // For alpha-phase events, "apn_lively" triggers daily stats only. "apn_start"
                // triggers daily stats and then goes through handlePushEvent, as every other alpha
                // event does.
                if (trackingEvent.source == Phase.Companion.alpha()) {
                    String eventName = trackingEvent.userId;
                    reporter.logger.getLivelyKey();
                    if (TextUtils.equals(eventName, "apn_lively")) {
                        reporter.sendDailyStats();
                    } else {
                        String eventName1 = trackingEvent.userId;
                        reporter.logger.getStartKey();
                        if (TextUtils.equals(eventName1, "apn_start")) {
                            reporter.sendDailyStats();
                        }
                        reporter.handlePushEvent(trackingEvent);
                    }
                } else {
                    // Events in any other phase pass through the behaviour filter, and a null
                    // record is dropped.
                    AdRecord record = reporter.behaviourFilter.build(trackingEvent);
                    if (record != null) {
                        reporter.dispatchRecord(record);
                    }
                }
            }
        }
    }

    @Override
    public void onTime(long totalPlayed) {
        SessionBase sessionBase = host;
        double ratio;
        if (sessionBase != null) {
            ratio = ((SessionState) sessionBase).ratio;
        } else {
            // Without a host the ratio is 0, so the stop event below carries a null ratio.
            ratio = 0;
        }
        Logger logger = policy;
        if (logger != null) {
            TrackingEvent.BuilderFactory factory = TrackingEvent.factory;
            logger.getStopKey();
            // Unlike onTick, the name here is plain "apn_stop" and the ratio comes from the
            // session instead of totalPlayed.
            TrackingEvent.Builder newBuilder = factory.newBuilder("apn_stop");
            newBuilder.ratio = !(ratio <= 0) ? Double.valueOf(ratio) : null;
            TrackingEvent build = newBuilder.build();
            send(build);
        }
        EventUploadScheduler sessionTracker = this.sessionTracker;
        if (sessionTracker != null) {
            Frequency frequency = Frequency.companion.getWeekly();
            // After the stop event, pending uploads are requested at weekly frequency with the
            // flag false.
            sessionTracker.sendPending(frequency, false);
        }
    }
}
