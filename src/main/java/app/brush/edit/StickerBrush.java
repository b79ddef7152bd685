/*
 * Stamps bitmaps along a path instead of stroking it. setStickerPath must come first: it loads the
 * path into the shared PathMeasure and records its length, the sticker source, the scale and the
 * start index. draw then walks the path from distance 0 up to that length. At each step it takes a
 * placement matrix from the PathMeasure and asks the sticker for its next unit. It advances by
 * that unit's scaled spacing and draws the unit's bitmap centered on the point. All state is
 * static and shared by every caller.
 */
package app.brush.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathMeasure;

import com.elmerio.photoeditor.edit.ui.brush.BrushSticker;
import com.elmerio.photoeditor.edit.ui.brush.BrushStickerUnit;

import kotlin.jvm.internal.Intrinsics;

public final class StickerBrush extends BrushPainter  {

    public static final StickerBrush INSTANCE = new StickerBrush();

    public static final Paint stickerPaint;

    public static final PathMeasure pathMeasure;

    public static final Matrix matrix;

    /**
     * Starts at -1 so that draw stamps nothing before setStickerPath has run, because the loop
     * stops when distance exceeds the length.
     */
    public static int pathLength;

    public static float scale;

    public static BrushSticker sticker;

    public StickerBrush(){}

    /**
     * 绘制贴纸
     */
    @Override
    public  void draw(Canvas canvas, BrushPathBase path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        if (sticker != null) {
            BrushSticker current = sticker;
            // Nothing is stamped until the sticker reports itself initialised.
            if (current == null || current.getInited()) {
                int distance = 0;

                while(true) {
                    int length = pathLength;
                    // The bound is inclusive: with length 100 and spacing 30, stamps land at 0,
                    // 30, 60 and 90, and 120 stops the loop.
                    if (distance > length) {
                        break;
                    }

                    // 3: 位置和切线矩阵, 1: 仅位置矩阵
                    pathMeasure.getMatrix((float)distance, matrix, sticker.getAlwaysUp() ? 3 : 1);
                    BrushSticker next = sticker;
                    Intrinsics.checkNotNull(next);

                    BrushStickerUnit unit = next.nextSticker();
                    // Spacing is scaled and cut to an int: a spacing of 40 at scale 0.5 advances
                    // 20.
                    distance += (int)((float)unit.getNextDistance() * scale);
                    Bitmap unitBitmap = unit.getBitmap();
                    if (unitBitmap != null) {
                        Bitmap bitmap = unitBitmap;
                        // The pre operations apply in reverse order: the bitmap is first shifted
                        // so its center sits at the origin, then scaled, then placed by the path
                        // matrix. A 100×60 bitmap is shifted by −50, −30.
                        matrix.preScale(scale, scale);
                        matrix.preTranslate((float)(-bitmap.getWidth()) / (float)2, (float)(-bitmap.getHeight()) / (float)2);
                        canvas.drawBitmap(bitmap, matrix, stickerPaint);
                    }
                }

                current = sticker;
                Intrinsics.checkNotNull(current);

                // Called after each full pass along the path.
                current.reset();
            }
        }

    }

    public final void setStickerPath(BrushStickerPath path) {
        Intrinsics.checkNotNullParameter(path, "path");
        pathMeasure.setPath(path.path, false);
        // The length is truncated to whole pixels before being stored.
        pathLength = (int)pathMeasure.getLength();
        sticker = path.sticker;
        scale = path.scale;
        BrushSticker current = sticker;
        Intrinsics.checkNotNull(current);

        current.setStartIndex(path.startIndex);
    }


    static {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        stickerPaint = paint;
        pathMeasure = new PathMeasure();
        matrix = new Matrix();
        pathLength = -1;
        scale = 1.0F;
    }
}
