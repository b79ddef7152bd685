/*
 * Polygon control with its own border width, size images and close image. It places each edge's
 * handle corners nearer the edge midpoint than the base class does. It draws dots and segments for
 * edges 1 and 2 only. getCornerPoints feeds both drawOutline and the inherited getEdgeQuad, so
 * these corners also narrow the edge bands that hitTest checks.
 */
package app.shape.picture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import app.bitmap.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class PictureShapeControl extends PolygonControl {
    /**
     * Read once in the constructor and returned by getBorderWidth, where the base class looks it
     * up on every call.
     */
    public final int borderWidth;

    public PictureShapeControl(Context context) {
        super(context);
        Resources resources = context.getResources();
        borderWidth = resources.getDimensionPixelSize(R.dimen.sticker_control_border_width);
        Resources resources2 = context.getResources();
        sizeDrawableActive = resources2.getDrawable(R.drawable.ic_picture_shape_size_press);
        Resources resources3 = context.getResources();
        // sizeDrawable starts as the unpressed image, the same object as sizeDrawableInactive.
        // draw switches to sizeDrawableActive only for the pressed scale vertex.
        sizeDrawableInactive = sizeDrawable = resources3.getDrawable(R.drawable.ic_picture_shape_size_unpress);
        Resources resources5 = context.getResources();
        closeDrawable = resources5.getDrawable(R.drawable.ic_picture_shape_close);
    }

    @Override // app.shape.picture.PolygonControl
    public int getBorderWidth() {
        return borderWidth;
    }

    @Override // app.shape.picture.PolygonControl
    public void drawOutline(Canvas canvas, float[] lines, int count, List<PointF> list) {
        // Sixteen floats hold four segments of four coordinates each. Slots for the skipped edges
        // stay zero, and a count above four would run past the array.
        float[] innerLines = new float[16];
        for (int i = 0; i < count; i++) {
            // Only edges 1 and 2 get corner dots and a segment.
            if (!(i == 0 || i == 3)) {
                super.lineStart = (PointF) list.get(i * 2);
                super.lineEnd = (PointF) list.get((i * 2 + 1) % list.size());
                innerLines[i * 4] = super.lineStart.x;
                innerLines[(i * 4) + 1] = super.lineStart.y;
                innerLines[(i * 4) + 2] = super.lineEnd.x;
                innerLines[(i * 4) + 3] = super.lineEnd.y;
                // The dot radius is half the centre border width, matching the stroke width set
                // for the segments below.
                canvas.drawCircle(super.lineStart.x, super.lineStart.y, ((float) mContext.getResources().getDimensionPixelSize(R.dimen.picture_control_border_center_width)) / ((float) 2), super.outlinePaint);
                canvas.drawCircle(super.lineEnd.x, super.lineEnd.y, ((float) mContext.getResources().getDimensionPixelSize(R.dimen.picture_control_border_center_width)) / ((float) 2), super.outlinePaint);
            }
        }
        Paint paint = super.outlinePaint;
        // The width stays set on the shared paint after this returns; draw sets the stroke width
        // again before each outline pass.
        paint.setStrokeWidth((float) super.mContext.getResources().getDimensionPixelSize(R.dimen.picture_control_border_center_width));
        canvas.drawLines(innerLines, super.outlinePaint);
    }

    @Override // app.shape.picture.PolygonControl
    public List<PointF> getCornerPoints() {
        // Returns two points per edge in edge order, the start-side point then the end-side point.
        // This matches the 2*i and 2*i+1 indices read by getEdgeQuad and drawOutline.
        List<PointF> edgeCenters = getEdgeCenters();
        List<PointF> corners = new ArrayList<>();
        int size = vertices.size();
        for (int i = 0; i < size; i++) {
            PointF edgeCenter = edgeCenters.get(i);
            PointF vertex = vertices.get(i);
            // Exponent for squaring the x and y differences; the result below is the plain
            // Euclidean length.
            double d = (double) 2;
            // both corners sit at a third of the vertex-to-edge-center distance from the edge center
            float distance = ((float) Math.sqrt((double) (((float) Math.pow((double) (vertex.x - edgeCenter.x), d)) + ((float) Math.pow((double) (vertex.y - edgeCenter.y), d))))) / ((float) 3);
            PointF startCorner = new PointF(0.0f, 0.0f);
            // For an edge from (0,0) to (6,0), the edge centre is (3,0) and the vertex is 3 away,
            // so distance is 1.
            GeometryUtils.interpolatePoint(edgeCenter, vertices.get(i), distance, startCorner);
            PointF nextVertex = vertices.get((i + 1) % vertices.size());
            PointF endCorner = new PointF(0.0f, 0.0f);
            // The end corner is measured toward the next vertex, wrapping from the last vertex
            // back to the first.
            GeometryUtils.interpolatePoint(edgeCenter, nextVertex, distance, endCorner);
            corners.add(startCorner);
            corners.add(endCorner);
        }
        return corners;
    }
}
