package app.store;

public class TimedSessionPolicy extends BaseSettings {
    public TimedSessionPolicy(OptimizerFeature config, CachedValue cachedData, Logger defaults, PlacementEntry keyEntry) {
        super(config, cachedData, defaults, keyEntry);
    }

    /**
     * Allowed when a new session matches, the cache is stale or absent, no timestamp is stored, or
     * daysBetween is positive.
     */
    @Override
    public boolean checkAllowed(boolean newSession) {
        if (newSession && matches()) {
            return true;
        }
        if (isEnabled()) {
            return true;
        }
        long ts = getTimeout();
        return ts <= 0L || DateUtils2.INSTANCE.daysBetween(ts, System.currentTimeMillis()) > 0L;
    }
}
