/*
 * Painter for a glowing stroke. Each path is drawn twice from static Paints: first a wide blurred
 * pass in the glow color, then a near-opaque white core on top. setGlowColor changes only the glow
 * pass, for every later draw.
 */
package app.brush.edit;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class NeonBrush extends BrushPainter {

    public static final NeonBrush INSTANCE = new NeonBrush();

    public static final Paint whitePaint;

    public static final Paint glowPaint;

    public static float blurRadius;

    public static float strokeWidth;

    public NeonBrush(){}

    public final void setGlowColor(int color) {
        glowPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas, BrushPathBase path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "path");
        // The glow must be drawn first; drawn second, it would cover the white core.
        canvas.drawPath(path.path, glowPaint);
        canvas.drawPath(path.path, whitePaint);
    }

    static {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Alpha 248 of 255 leaves the core very slightly translucent.
        paint.setColor(Color.argb(248, 255, 255, 255));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        whitePaint = paint;
        blurRadius = 15.0F;
        strokeWidth = 30.0F;
        // The copy takes over the white paint's antialias, dither, stroke style, join and cap, so
        // the glow starts out white until setGlowColor is called.
        Paint glow = new Paint(whitePaint);
        glow.setColor(glow.getColor());
        glow.setStrokeWidth(strokeWidth);
        // With a 15 px blur on a 30 px stroke, the glow spreads past the stroke's edges.
        glow.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        glowPaint = glow;
    }
}
