/*
 * Immutable holder of one color string, with equality and hash based only on that string, so items
 * with equal colors are interchangeable in sets, maps and list lookups.
 */
package app.editor.text.item;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorDataItem {
    public final String color;

    public TextColorDataItem(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof TextColorDataItem) && Intrinsics.areEqual((Object) this.color, (Object) ((TextColorDataItem) other).color);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constructor rejects null, so the null branch only keeps hashCode matching the
        // null-tolerant equals.
        String color = this.color;
        if (color != null) {
            return color.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TextColorDataItem(color=");
        builder.append(this.color);
        builder.append(")");
        return builder.toString();
    }
}
