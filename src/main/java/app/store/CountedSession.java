package app.store;

public final class CountedSession extends TimedSettings {
    public CountedSession(OptimizerFeature feature, CachedValue cachedValue, Logger logger, PlacementEntry placementEntry) {
        // Passes every constructor argument unchanged to TimedSettings.
        super(feature, cachedValue, logger, placementEntry);
    }
}
