package app.brush.edit;

import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stroke record that carries color, width and BrushStyle alongside the inherited path. All of them
 * are final, so a stroke's settings are fixed when it is created.
 */
public final class StyledBrushPath extends BrushPathBase {

    public final float width;

    public final int color;

    public final BrushStyle mode;

    public StyledBrushPath(Path path, int color,
                           float width, BrushStyle modeLine) {
        super(path);
        Intrinsics.checkNotNullParameter(path, "path");
        // The path null check runs only after the superclass constructor has already stored the
        // path.
        Intrinsics.checkNotNullParameter(modeLine, "modeLine");
        this.color = color;
        this.width = width;
        this.mode = modeLine;
    }
}
