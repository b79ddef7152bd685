/*
 * Singleton painter that draws BrushStrokePath stamps. For each path it sets the sticker back to
 * the stored start index, then takes the next sticker bitmap and draws it centred on the stored
 * point at the stored scale. The static paint and matrix are shared by every call.
 */
package app.brush.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class BrushStrokeRenderer extends BrushPainter {
    public static final BrushStrokeRenderer INSTANCE = new BrushStrokeRenderer();
    public static final Paint strokePaint;
    public static final Matrix transformMatrix;

    public BrushStrokeRenderer() {
    }

    static {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
        strokePaint = paint;
        transformMatrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas, BrushPathBase brushPath) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(brushPath, "path");
        // Path types other than BrushStrokePath are ignored.
        if (brushPath instanceof BrushStrokePath) {
            BrushStrokePath brushStrokePath = (BrushStrokePath) brushPath;
            // The sticker's index is set from the path before nextSticker, so the chosen bitmap is
            // tied to this path's stored start index.
            brushStrokePath.sticker.setStartIndex(brushStrokePath.startIndex);
            Bitmap bitmap = brushStrokePath.sticker.nextSticker().getBitmap();
            if (bitmap != null) {
                // Pre-operations apply to the bitmap in reverse order: shift it by minus half its
                // size, then scale, then move it to the point. For example, a 100x60 bitmap at
                // scale 2 placed at (300,400) covers x 200 to 400 and y 340 to 460.
                transformMatrix.preTranslate(brushStrokePath.point.x, brushStrokePath.point.y);
                float scale = brushStrokePath.scale;
                transformMatrix.preScale(scale, scale);
                transformMatrix.preTranslate(-bitmap.getWidth() / 2.0F, -bitmap.getHeight() / 2.0F);
                canvas.drawBitmap(bitmap, transformMatrix, strokePaint);
                // The reset returns the shared matrix to identity; without it, transforms would
                // stack across stamps.
                transformMatrix.reset();
            }
        }
    }

    public final void onStrokeAdded(BrushStrokePath brushStrokePath) {
        Intrinsics.checkNotNullParameter(brushStrokePath, "path");
    }
}
