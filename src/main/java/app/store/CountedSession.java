package app.store;

public final class CountedSession extends TimedSessionPolicy {
    public CountedSession(OptimizerFeature feature, CachedValue cachedValue, Logger logger, PlacementEntry placementEntry) {
        // Passes every constructor argument unchanged to TimedSessionPolicy.
        super(feature, cachedValue, logger, placementEntry);
    }
}
