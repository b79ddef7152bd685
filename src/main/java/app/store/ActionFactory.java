/*
 * Builds the settings object for one placement entry by matching the entry's destination type
 * against nine known constants. Each branch passes the same four arguments to the matching policy
 * class. A null entry, or a type equal to none of the constants, yields null, and callers such as
 * ActionRegistry skip null results.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFactory {
    public static final BaseSettings createAction(OptimizerFeature platform, PlacementEntry key, Logger config, CachedValue state) {
        if (key != null) {
            Destination type = key.type;
            if (Intrinsics.areEqual(type, Destination.CONSTANTS.getDialog())) {
                // The dialog and common-topic types both produce a TimedSessionPolicy, so these
                // two types share behaviour.
                return new TimedSessionPolicy(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getLifecycle())) {
                return new IntervalPolicy(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getNativeLifecycle())) {
                return new TimedCacheSessionPolicy(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getShortLifecycle())) {
                return new OtgTimePolicy(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getCommonTopic())) {
                return new TimedSessionPolicy(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getLimitedChance())) {
                return new RpgTimePolicy(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getContentChance())) {
                return new CountedSession(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getEveryday())) {
                return new DailyCapPolicy(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getSingle())) {
                return new TimedSession(platform, state, config, key);
            }
        }
        // Reached for a null entry or when no branch matched, so callers must handle null.
        return null;
    }
}
