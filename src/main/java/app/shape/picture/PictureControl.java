/*
 * Polygon control whose centre-handle outline becomes two dots: for edges 1 and 2 it draws one
 * small circle at the midpoint between that edge's two corner points.
 */
package app.shape.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.List;

import app.bitmap.ScreenUtils;

public final class PictureControl extends PolygonControl {
    public PictureControl(Context context) {
        super(context);
    }

    @Override // app.shape.picture.PolygonControl
    public void drawOutline(Canvas canvas, float[] lines, int count, List<PointF> list) {
        for (int i = 0; i < count; i++) {
            // Edges 0 and 3 are skipped, so a four-sided shape shows only two dots. The lines
            // array is left as draw filled it.
            if (!(i == 0 || i == 3)) {
                lineStart = (PointF) list.get(i * 2);
                lineEnd = (PointF) list.get((i * 2 + 1) % list.size());
                // With a null canvas, lineStart and lineEnd are still updated but nothing is
                // drawn.
                if (canvas != null) {
                    PointF end = this.lineEnd;
                    float endX = end.x;
                    PointF start = this.lineStart;
                    canvas.drawCircle((endX + start.x) / 2.0f, (end.y + start.y) / 2.0f, ScreenUtils.dpToPx(4.0f), this.outlinePaint);
                }
            }
        }
    }
}
