/*
 * Allows a check when z is true and matches() holds. Otherwise it allows one when the stored
 * timeout is zero or negative, or when daysBetween from that timeout to now is positive.
 */
package app.store;

public final class TimedSession extends BaseSettings {
    public TimedSession(OptimizerFeature optimizerFeature, CachedValue cachedValue, Logger logger, PlacementEntry placementEntry) {
        super(optimizerFeature, cachedValue, logger, placementEntry);
    }

    @Override // app.store.BaseSettings
    public boolean checkAllowed(boolean z) {
        if (z) {
            if (matches()) {
                return true;
            }
        }
        // A timeout of 0 or less always allows the check, whatever z is.
        long timeout = getTimeout();
        if (timeout <= 0 || DateUtils.instance.daysBetween(timeout, System.currentTimeMillis()) > 0) {
            return true;
        }
        return false;
    }
}
