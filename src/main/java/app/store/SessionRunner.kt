package app.store

/**
 * Replays the bundled default config (details) into the stores: the settings store, the topics
 * it holds and the state sink that hands it to every component.
 */
class SessionRunner(
    @JvmField val database: SettingsStore,
    @JvmField val holder: PlacementSource,
    @JvmField val stateSink: StateSink,
    @JvmField val tracker: EventComponent,
    @JvmField val details: CacheDetails
)
