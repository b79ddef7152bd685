/*
 * Holds eleven collaborators given at construction and hands a fixed set of them, plus a
 * CacheDetails given per call, to each new UpdateChecker. Several field names describe roles that
 * differ from their declared types, so go by the types when tracing which object goes where.
 */
package app.store;

public final class SessionFactory {
    public final SettingsStore settingsStore;

    public final StateSink stateSink;

    public final PlacementSource stateMachineDao;

    public final EntryDao eventDelayDao;

    public final BaseRecord exceptionReporter;

    public final UpdateSettings workerStorage;

    public final BaseModel clock;

    public final SessionSource sessionSource;

    public final StringKeyStore workerLogger;

    public final Logger systemLogger;

    public final EventComponent configProvider;

    public SessionFactory(SettingsStore settingsStore, StateSink stateSink, PlacementSource placementSource, EntryDao entryDao, BaseRecord baseRecord, UpdateSettings updateSettings, BaseModel baseModel, SessionSource sessionSource, StringKeyStore stringKeyStore, Logger logger, EventComponent eventComponent) {
        this.settingsStore = settingsStore;
        this.stateSink = stateSink;
        this.stateMachineDao = placementSource;
        this.eventDelayDao = entryDao;
        this.exceptionReporter = baseRecord;
        this.workerStorage = updateSettings;
        this.clock = baseModel;
        this.sessionSource = sessionSource;
        this.workerLogger = stringKeyStore;
        this.systemLogger = logger;
        this.configProvider = eventComponent;
    }

    /**
     * Each call builds a new checker. Arguments follow UpdateChecker's constructor order: settings
     * store, session source, state sink, clock, system logger, worker storage, worker logger,
     * config provider, then the given details.
     */
    public final UpdateChecker createChecker(CacheDetails cacheDetails) {
        return new UpdateChecker(this.settingsStore, this.sessionSource, this.stateSink, this.clock, this.systemLogger, this.workerStorage, this.workerLogger, this.configProvider, cacheDetails);
    }

    /**
     * Idle only when workerStorage reports a duration of exactly 0; any other value, negative
     * included, counts as not idle.
     */
    public final boolean isIdle() {
        return this.workerStorage.getDuration() == 0;
    }
}
