/*
 * Holds a lookup image path and a raw integer level that getIntensity turns into a strength from 0
 * to 1.
 */
package app.sticker.filter;

import kotlin.jvm.internal.Intrinsics;

public final class LookupFilter implements FilterItem {
    public final String imagePath;
    public final int level;

    public LookupFilter(String filterImagePath, int level) {
        Intrinsics.checkNotNullParameter(filterImagePath, "filterImagePath");
        this.imagePath = filterImagePath;
        this.level = level;
    }

    /**
     * 将 level 限制在 0..100 后换算为 0..1。
     */
    public final float getIntensity() {
        int level = this.level;
        float clamped = level > 100 ? 100.0F : level;
        // Worked values: 150 gives 1.0, -20 gives 0.0 because the sign test uses the original
        // level, and 40 gives 0.4.
        return (this.level < 0 ? 0.0F : clamped) / 100.0F;
    }

}
