/*
 * Picks one length from a SizeF by name: width, height, the shorter side or the longer side, and
 * any other name falls back to width. invoke exposes this as a two-argument Kotlin function
 * through INSTANCE.
 */
package app.collage.filter.layer;

import android.util.SizeF;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DimensionSelector extends Lambda implements Function2 {
    public static final DimensionSelector INSTANCE = new DimensionSelector();

    public DimensionSelector() {
        super(2);
    }

    /**
     * A null type throws a NullPointerException, because a switch on a String dereferences it.
     */
    public static float selectDimension(SizeF targetSize, String type) {
        switch (type) {
            case "shortestSide":
                return Math.min(targetSize.getWidth(), targetSize.getHeight());
            case "height":
                return targetSize.getHeight();
            case "longestSide":
                return Math.max(targetSize.getWidth(), targetSize.getHeight());
            case "width":
                return targetSize.getWidth();
            default:
                break;
        }
        return targetSize.getWidth();
    }

    @Override
    public Object invoke(Object targetSize, Object type) {
        return selectDimension((SizeF) targetSize, (String) type);
    }
}
