/*
 * Describes one crop choice by width, height and a cropType string, plus a flipped flag that
 * starts false.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

public final class CropOption {
    public boolean flipped;

    public Integer width;

    public Integer height;
    public String cropType;

    public CropOption(int width, int height, String cropType) {
        Intrinsics.checkNotNullParameter(cropType, "cropType");
        // The int arguments are boxed into public Integer fields, which are non-null after
        // construction but can be reassigned.
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    public final Integer getWidth() {
        return this.width;
    }

    /** cropType holds the option's shown name. */
    public final String getShowName() {
        return this.cropType;
    }

    public final boolean isFlipped() {
        return this.flipped;
    }
}
