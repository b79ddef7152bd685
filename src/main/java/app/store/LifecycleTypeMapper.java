/*
 * Maps a Destination constant to an integer code or to a lowercase name by comparing it with each
 * known constant in turn.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleTypeMapper {
    public static final LifecycleTypeMapper INSTANCE = new LifecycleTypeMapper();

    /**
     * Null gives -1. Native lifecycle through dialog give 2 to 9 in the order tested. Anything
     * unmatched, the plain lifecycle constant included, gives 1, so codes 1 cannot tell the
     * lifecycle constant apart from unknown values.
     */
    public final int toCode(Destination destination) {
        return destination == null ? -1 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getNativeLifecycle()) ? 2 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getShortLifecycle()) ? 3 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getCommonTopic()) ? 4 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getLimitedChance()) ? 5 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getContentChance()) ? 6 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getEveryday()) ? 7 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getSingle()) ? 8 : Intrinsics.areEqual(destination, Destination.CONSTANTS.getDialog()) ? 9 : 1;
    }

    /**
     * Names cover the lifecycle constant and the eight constants that toCode also numbers; any
     * other value yields the empty string.
     */
    public final String toName(Destination destination) {
        return Intrinsics.areEqual(destination, Destination.CONSTANTS.getLifecycle()) ? "lifecycle" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getNativeLifecycle()) ? "native_lifecycle" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getShortLifecycle()) ? "short_lifecycle" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getCommonTopic()) ? "common_topic" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getLimitedChance()) ? "limited_chance" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getContentChance()) ? "content_chance" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getEveryday()) ? "everyday" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getSingle()) ? "single" : Intrinsics.areEqual(destination, Destination.CONSTANTS.getDialog()) ? "dialog" : "";
    }
}
