/*
 * Painter that strokes each path with one static round-capped, round-joined Paint. setLineColor
 * changes the color for all later draws, since every user shares that Paint.
 */
package app.brush.edit;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class SolidBrush extends BrushPainter {

    public static final SolidBrush INSTANCE = new SolidBrush();

    public static final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SolidBrush(){}

    static {
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void setLineColor(int color) {
        linePaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas, BrushPathBase path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        canvas.drawPath(path.path, linePaint);
    }
}
