/*
 * An immutable value for one feedback option: its display text, its flurry tag and whether it is
 * the free-text "other" option. Equality, hashing and toString use all three fields. Callers
 * choose between the plain constructor and one that takes a mask.
 */
package app.feedback.rate;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDataItem {
    public final String content;
    public final String flurry;
    public final boolean isOther;

    public FeedbackDataItem(String content, String flurry, boolean isOther, int mask) {
        // If the mask has bit 4 set, isOther is forced to false. For example, mask 4 gives false
        // even when true is passed, while mask 0 keeps the passed value.
        isOther = (mask & 4) != 0 ? false : isOther;
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(flurry, "flurry");
        this.content = content;
        this.flurry = flurry;
        this.isOther = isOther;
    }

    public final String getFlurry() {
        return this.flurry;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackDataItem)) {
            return false;
        }
        FeedbackDataItem feedbackDataItem = (FeedbackDataItem) obj;
        return Intrinsics.areEqual(this.content, feedbackDataItem.content) && Intrinsics.areEqual(this.flurry, feedbackDataItem.flurry) && this.isOther == feedbackDataItem.isOther;
    }

    public int hashCode() {
        String str = this.content;
        int i = 0;
        // The hash combines the fields in order: (content hash × 31 + flurry hash) × 31 + 1 when
        // isOther is true. A null string would count as 0, though both constructors reject null.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.flurry;
        if (str2 != null) {
            i = str2.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.isOther;
        int i3 = 0;
        if (z) {
            i3 = 1;
        }
        return i2 + i3;
    }

    public String toString() {
        // The text label reads "RateFeedBackDataItem", not the class name.
        StringBuilder sb = new StringBuilder("RateFeedBackDataItem(content=");
        sb.append(this.content);
        sb.append(", flurry=");
        sb.append(this.flurry);
        sb.append(", isOther=");
        sb.append(this.isOther);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A plain constructor that keeps isOther exactly as given.
     */
    public FeedbackDataItem(String content, String flurry, boolean isOther) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(flurry, "flurry");
        this.content = content;
        this.flurry = flurry;
        this.isOther = isOther;
    }
}
