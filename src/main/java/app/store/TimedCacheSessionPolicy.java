/*
 * Session policy that allows access when the timed flag is set and matches holds, or when the
 * policy is enabled. Otherwise it allows only when the stored timeout is unset or daysBetween from
 * it to now is positive.
 */
package app.store;

import org.jetbrains.annotations.NotNull;

public final class TimedCacheSessionPolicy extends BaseSettings {
    public TimedCacheSessionPolicy(@NotNull OptimizerFeature settings, @NotNull CachedValue cachePolicy,
                               @NotNull Logger state, @NotNull PlacementEntry item) {
        super(settings, cachePolicy, state, item);
    }

    @Override
    public boolean checkAllowed(boolean isTimedPolicy) {
        if (isTimedPolicy && matches()) {
            return true;
        }
        if (isEnabled()) {
            return true;
        }
        long timeout = getTimeout();
        // A timeout of 0 or less allows access without consulting DateUtils.
        return timeout <= 0 || DateUtils.instance.daysBetween(timeout, System.currentTimeMillis()) > 0;
    }
}
