/*
 * Painter that strokes each path with a single static dashed Paint, shared by all users.
 * setDashColor changes the color for every later draw.
 */
package app.brush.edit;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.Log;

import app.bitmap.ScreenUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DottedBrush extends BrushPainter {

    public static final DottedBrush INSTANCE = new DottedBrush();

    public static float dashLength;

    public static final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public DottedBrush(){}

    static {
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeJoin(Paint.Join.ROUND);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        // The dash pattern is one dashLength on, then twice that length off; with dashLength 18
        // px, a stroke runs 18 px drawn, then 36 px blank.
        dashLength = ScreenUtils.dpToPx(6.0f);
        // A phase of 0 makes each path begin with a drawn dash.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength * 2.0f}, 0.0f));
    }


    public final void setDashColor(int color) {
        dashPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas, BrushPathBase path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        Log.d("DottedBrushPaint", "onDraw: " + dashLength);
        canvas.drawPath(path.path, dashPaint);
    }
}
