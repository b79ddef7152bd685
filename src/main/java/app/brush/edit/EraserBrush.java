/*
 * Painter that removes pixels: its single static Paint uses the CLEAR transfer mode, so pixels
 * under the stroke become transparent in the target bitmap. setEraserWidth sets both stroke width
 * and edge softness for every later draw.
 */
package app.brush.edit;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import kotlin.jvm.internal.Intrinsics;

public final class EraserBrush extends BrushPainter {

    public static final EraserBrush INSTANCE = new EraserBrush();

    public static final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserBrush() {}

    static {
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setColor(Color.parseColor("#FF000000"));
    }

    public final void setEraserWidth(float width) {
        // Maps a 0–100 value onto 4–60 px: 0 gives 4, 50 gives 32, 100 gives 60. Values outside
        // that range extend the same line.
        width = width / (float)100 * (float)56 + (float)4;

        eraserPaint.setStrokeWidth(width);
        // Blur radius is half the width, so a 32 px eraser gets a 16 px soft edge; a new filter is
        // built on each call.
        eraserPaint.setMaskFilter(( new BlurMaskFilter(width / (float)2, BlurMaskFilter.Blur.NORMAL)));
    }

    @Override
    public void draw(Canvas canvas, BrushPathBase path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        canvas.drawPath(path.path, eraserPaint);
    }
}
