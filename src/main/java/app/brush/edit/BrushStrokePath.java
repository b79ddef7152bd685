/*
 * A BrushPathBase for one sticker stamp. It holds the image-space point, the sticker, its scale
 * and the start index, and passes an empty Path to the base class. BrushTapListener creates these
 * and BrushStrokeRenderer draws them.
 */
package app.brush.edit;

import android.graphics.Path;
import android.graphics.PointF;

import com.elmerio.photoeditor.edit.ui.brush.BrushSticker;

import kotlin.jvm.internal.Intrinsics;

public final class BrushStrokePath extends BrushPathBase {
    public final PointF point;
    public BrushSticker sticker;
    public final float scale;
    public final int startIndex;

    public BrushStrokePath(PointF pointF, BrushSticker brushSticker, float f, int i) {
        super(new Path());
        Intrinsics.checkNotNullParameter(pointF, "point");
        Intrinsics.checkNotNullParameter(brushSticker, "brushSticker");
        this.point = pointF;
        this.sticker = brushSticker;
        this.scale = f;
        this.startIndex = i;
    }
}
