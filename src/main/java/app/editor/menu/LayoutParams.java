/*
 * Immutable settings for one layout choice: priority and order numbers, horizontal and vertical
 * names, a type string, a scale factor for each axis and an enabled flag.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutParams {
    public final boolean enabled;
    public final int order;
    public final int priority;
    public final float scaleX;
    public final float scaleY;
    public final String horizontalName;
    public final String type;
    public final String verticalName;

    public LayoutParams(int priority, int order, String horizontalName, String verticalName, String type, float scaleX, float scaleY, boolean enabled) {
        // Only the three strings are null-checked; numbers and the flag are stored as given, so
        // zero or negative scale factors pass through.
        Intrinsics.checkNotNullParameter(horizontalName, "horizontalName");
        Intrinsics.checkNotNullParameter(verticalName, "verticalName");
        Intrinsics.checkNotNullParameter(type, "type");
        this.priority = priority;
        this.order = order;
        this.horizontalName = horizontalName;
        this.verticalName = verticalName;
        this.type = type;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.enabled = enabled;
    }
}
