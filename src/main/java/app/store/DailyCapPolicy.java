package app.store;

public final class DailyCapPolicy extends BaseSettings {
    public DailyCapPolicy(OptimizerFeature config, CachedValue adHandler, Logger behaviourTracker, PlacementEntry rule) {
        super(config, adHandler, behaviourTracker, rule);
    }

    /**
     * Allowed when notify is set and matches() holds, or when enabled. Otherwise allowed only when
     * no timeout is set or the timeout lies on an earlier calendar day.
     */
    @Override
    public boolean checkAllowed(boolean notify) {
        if (notify && matches()) {
            return true;
        } else if (isEnabled()) {
            return true;
        } else {
            long timeout = getTimeout();
            return timeout <= 0L || DateUtils.instance.daysBetween(timeout, System.currentTimeMillis()) > 0L;
        }
    }
}
