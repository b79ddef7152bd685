/*
 * Non-final session policy with the same rule: allowed when timed and matching, when enabled, or
 * when the timeout is unset or at least a day has passed since it.
 */
package app.store;

import org.jetbrains.annotations.NotNull;

public class TimedSessionPolicy extends BaseSettings {
    public TimedSessionPolicy(@NotNull OptimizerFeature settings, @NotNull CachedValue cachePolicy,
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
        // Any non-positive timeout allows access straight away.
        return timeout <= 0 || DateUtils.instance.daysBetween(timeout, System.currentTimeMillis()) > 0;
    }
}
