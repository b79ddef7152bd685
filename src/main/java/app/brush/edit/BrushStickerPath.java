/*
 * A BrushPathBase that pairs a drawn path with the sticker used along it. It also holds the
 * sticker's scale and the sticker index the stroke started from.
 */
package app.brush.edit;

import android.graphics.Path;

import com.elmerio.photoeditor.edit.ui.brush.BrushSticker;

import kotlin.jvm.internal.Intrinsics;

public final class BrushStickerPath extends BrushPathBase {
    public BrushSticker sticker;
    public final float scale;
    public final int startIndex;

    public BrushStickerPath(Path path, BrushSticker brushSticker, float f, int i) {
        super(path);
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(brushSticker, "brushSticker");
        this.sticker = brushSticker;
        this.scale = f;
        this.startIndex = i;
    }
}
