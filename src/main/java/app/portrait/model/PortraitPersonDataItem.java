/*
 * Immutable wrapper around one non-null text value; equality, hashing and the string form all come
 * from that text alone.
 */
package app.portrait.model;

import kotlin.jvm.internal.Intrinsics;

public final class PortraitPersonDataItem {

    public final String text;

    public PortraitPersonDataItem(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first. After that, only another PortraitPersonDataItem whose text
        // passes the Intrinsics.areEqual comparison counts as equal.
        if (this != obj) {
            if (obj instanceof PortraitPersonDataItem) {
                if (Intrinsics.areEqual(this.text, ((PortraitPersonDataItem) obj).text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Only text is hashed, matching equals, so two items with the same text land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        String str = this.text;
        return str != null ? str.hashCode() : 0;
    }

    /**
     * For text abc the result is PortraitPersonDataItem(text=abc).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PortraitPersonDataItem(text=");
        sb.append(this.text);
        sb.append(")");
        return sb.toString();
    }
}
