/*
 * A record is eligible only when its format equals the default Phase, compared null-safely, and
 * its keyword list is not empty.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class FilterUtils {
    public static final boolean isEligible(AdRecord record) {
        return Intrinsics.areEqual(record.format, Phase.Companion.getDefault()) && !record.keywords.isEmpty();
    }
}
