package app.store;

public final class RpgTimePolicy extends BaseSettings {
    public RpgTimePolicy(OptimizerFeature config, CachedValue adHandler, Logger behaviourTracker, PlacementEntry rule) {
        super(config, adHandler, behaviourTracker, rule);
    }

    /**
     * Ignores notify. Allowed when no timeout is set or more than the interval has passed since
     * it. For example, with 3600 s, 3601 s after the timeout is allowed.
     */
    @Override
    public boolean checkAllowed(boolean notify) {
        long timeout = this.getTimeout();
        if (timeout > 0L) {
            int intervalSeconds;
            long elapsed = System.currentTimeMillis() - timeout;
            StoreHolder helper = ((LazyOptimizeFeature) this.config).helper;
            if (helper != null) {
                intervalSeconds = ((PrefsSettings) helper.store).getPrefs().getInt("rpgiis", 0);
                // an unset interval falls back to one hour
                if (intervalSeconds == 0) {
                    intervalSeconds = 3600;
                }
            } else {
                // Without a helper the interval is zero.
                intervalSeconds = 0;
            }
            if (elapsed <= intervalSeconds * 1000L) {
                return false;
            }
        }
        return true;
    }
}
