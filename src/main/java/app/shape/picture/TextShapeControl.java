/*
 * Shape control for text shapes. It swaps in its own size, close and edit icons, and takes a fixed
 * border width from a dimension. Instead of center dots, it draws short segments on edges 1 and 2,
 * with a dot at each end. The segment ends come from getCornerPoints, which places two points
 * around each edge center at a sixth of the distance from that center to its vertex.
 */
package app.shape.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import app.bitmap.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class TextShapeControl extends ShapeControl {

    /**
     * Read once from sticker_control_border_width, and returned by getBorderWidth in place of the
     * superclass value.
     */
    public final int borderWidth;

    public TextShapeControl(
            Context context
    ) {
        super(context);
        borderWidth = context.getResources().getDimensionPixelSize(
                R.dimen.sticker_control_border_width
        );
        sizeDrawableActive = context.getResources().getDrawable(
                R.drawable.ic_picture_shape_size_press);
        // The inactive and plain size icons are the same unpressed drawable, so unpressed scale
        // handles look the same whether or not another handle is pressed.
        sizeDrawableInactive = sizeDrawable = context.getResources().getDrawable(
                R.drawable.ic_picture_shape_size_unpress);
        closeDrawable = context.getResources().getDrawable(
                R.drawable.ic_picture_shape_close);
        // Replaces the edit icon the superclass constructor loaded.
        editIcon = context.getResources().getDrawable(R.drawable.ic_template_text_shape_edit);
    }

    @Override
    public void drawCenterHandles(Canvas canvas) {
        float[] points = new float[16];
        for (int i = 0; i < vertices.size(); i++) {
            // Only edges 1 and 2 get segments; the slots for edges 0 and 3 stay 0 in the array.
            if (i == 0 || i == 3) continue;
            // Corner points come in pairs per vertex, so index 2i is the point toward vertex i and
            // 2i+1 is the point toward vertex i+1. The modulo wraps the last pair's end.
            lineStart = getCornerPoints().get(i * 2);
            lineEnd = getCornerPoints().get((i * 2 + 1) % getCornerPoints().size());
            points[i * 4 + 0] = lineStart.x;
            points[i * 4 + 1] = lineStart.y;
            points[i * 4 + 2] = lineEnd.x;
            points[i * 4 + 3] = lineEnd.y;
            // The end dots use the paint as the caller left it; in ShapeControl.draw, that is
            // white at alpha 0x88.
            canvas.drawCircle(
                    points[i * 4],
                    points[i * 4 + 1],
                    (float) mContext.getResources().getDimensionPixelSize(
                            R.dimen.picture_control_border_center_width) / 2,
                    outlinePaint);
            canvas.drawCircle(
                    points[i * 4 + 2],
                    points[i * 4 + 3],
                    (float) mContext.getResources().getDimensionPixelSize(
                            R.dimen.picture_control_border_center_width) / 2,
                    outlinePaint);
        }
        // The stroke width is widened to the center-border dimension just before the segments are
        // drawn, and it stays set on the shared paint afterwards.
        outlinePaint.setStrokeWidth((float) mContext.getResources().getDimensionPixelSize(
                R.dimen.picture_control_border_center_width));
        canvas.drawLines(points, outlinePaint);
    }

    @Override
    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public List<PointF> getCornerPoints() {
        List<PointF> edgeCenters = getEdgeCenters();
        List<PointF> pointsOut = new ArrayList<>();
        // Each vertex adds two points, so the list holds twice as many entries as there are
        // vertices, which drawCenterHandles relies on.
        for (int i = 0, vertesSize = vertices.size(); i < vertesSize; i++) {
            PointF edgeCenter = edgeCenters.get(i);
            PointF vertex = vertices.get(i);
            // A sixth of the distance between the vertex and the edge center
            float offset = (float) Math.sqrt((float) Math.pow(vertex.x - edgeCenter.x, 2.0)
                    + (float) Math.pow(vertex.y - edgeCenter.y, 2.0)) / 6;
            PointF cornerPointImpl = new PointF(0.0F, 0.0F);
            // Both points start from the same edge center with the same offset, one aimed at
            // vertex i and the other at the next vertex, wrapping to vertex 0 after the last.
            GeometryUtils.interpolatePoint(edgeCenter, vertices.get(i), offset, cornerPointImpl);
            PointF cornerPointImpl2 = new PointF(0.0F, 0.0F);
            GeometryUtils.interpolatePoint(edgeCenter,
                    vertices.get((i + 1) % vertices.size()), offset, cornerPointImpl2);
            pointsOut.add(cornerPointImpl);
            pointsOut.add(cornerPointImpl2);
        }
        return pointsOut;
    }

}
