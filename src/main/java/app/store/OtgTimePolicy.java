package app.store;

public final class OtgTimePolicy extends BaseSettings {
    public OtgTimePolicy(OptimizerFeature config, CachedValue adHandler, Logger behaviourTracker, PlacementEntry rule) {
        super(config, adHandler, behaviourTracker, rule);
    }

    /**
     * Allowed on notify or when enabled. Otherwise blocked until more than the interval has passed
     * since the timeout. For example, with 3600 s and a timeout 30 minutes ago, it is blocked.
     */
    @Override
    public boolean checkAllowed(boolean notify) {
        if (notify) {
            return true;
        } else if (isEnabled()) {
            return true;
        } else {
            long timeout = getTimeout();
            if (timeout > 0L) {
                int intervalSeconds;
                long elapsed = System.currentTimeMillis() - timeout;
                StoreHolder helper = ((LazyOptimizeFeature) this.config).helper;
                if (helper != null) {
                    intervalSeconds = ((PrefsSettings) helper.store).getPrefs().getInt("otgiis", 0);
                    // an unset interval falls back to one hour
                    if (intervalSeconds == 0) {
                        intervalSeconds = 3600;
                    }
                } else {
                    // Without a helper the interval is zero, so any positive elapsed time allows.
                    intervalSeconds = 0;
                }
                if (elapsed <= intervalSeconds * 1000L) {
                    return false;
                }
            }
            return true;
        }
    }
}
