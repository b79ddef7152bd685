/*
 * Allows an action when the argument is true or isEnabled() holds. Otherwise a positive
 * getTimeout() timestamp must be older than the stored "ojiis" interval.
 */
package app.store;

public final class IntervalPolicy extends BaseSettings {
    public IntervalPolicy(OptimizerFeature feature, CachedValue feature2, Logger logger, PlacementEntry placement) {
        super(feature, feature2, logger, placement);
    }

    @Override
    public boolean checkAllowed(boolean z) {
        int ojiis;
        if (z || isEnabled()) {
            return true;
        }
        long timeout = getTimeout();
        // A timeout of 0 or less skips the interval check and allows the action.
        boolean isStart = (timeout > 0 ? 1 : (timeout == 0 ? 0 : -1)) > 0;
        if (isStart) {
            long currentTimeMillis = System.currentTimeMillis() - timeout;
            StoreHolder storeHolder = ((LazyOptimizeFeature) this.config).helper;
            if (storeHolder != null) {
                // Interval in seconds, one hour when not set
                ojiis = ((PrefsSettings) storeHolder.store).getPrefs().getInt("ojiis", 0);
                if (ojiis == 0) {
                    ojiis = 3600;
                }
            } else {
                ojiis = 0;
            }
            // With "ojiis" unset the limit is 3600 s, i.e. 3,600,000 ms. A timeout 10 minutes old
            // is 600,000 ms, which is within the limit, so the result is false. With no helper the
            // limit is 0.
            if (currentTimeMillis <= ((long) ojiis * 1000)) {
                return false;
            }
        }
        return true;
    }
}
