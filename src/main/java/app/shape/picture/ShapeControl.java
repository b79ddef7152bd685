/*
 * Draws the on-screen control of a polygon shape, but only while it is active. It draws a
 * semi-transparent white outline joining the vertices in order, optional white dots at two edge
 * centers, and an icon on each vertex chosen by its index and the press state. When edge handles
 * are enabled, it also draws red quads per edge and a rotate icon at the center. The control
 * starts hidden. The shared outlinePaint is set before each drawing step, because every step
 * changes it.
 */
package app.shape.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public class ShapeControl extends PolygonControl {

    /**
     * Icon for vertices that are neither the first vertex nor a scale handle; it is drawn when the
     * shape is open, or at index 3. Subclasses may replace it after construction.
     */
    public Drawable editIcon;

    public ShapeControl(Context context) {
        super(context);
        editIcon = context.getDrawable(R.drawable.ic_base_shape_edit);
        visible = false;
    }

    /**
     * Draws opaque white dots, half the center-border dimension across, at edge centers 1 and 2
     * only, so at least three edge centers are needed. The color and alpha it sets on the shared
     * paint stay for later draws.
     */
    public void drawCenterHandles(Canvas canvas) {
        List<PointF> points = getEdgeCenters();
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setAlpha(255);
        PointF firstVertex = points.get(1);
        PointF secondVertex = points.get(2);
        canvas.drawCircle(firstVertex.x, firstVertex.y,
                mContext.getResources().getDimensionPixelSize(
                        R.dimen.sticker_control_border_center_width) / 2, outlinePaint);
        canvas.drawCircle(secondVertex.x, secondVertex.y,
                mContext.getResources().getDimensionPixelSize(
                        R.dimen.sticker_control_border_center_width) / 2, outlinePaint);
    }

    @Override
    public void draw(Canvas canvas) {

        float[] points;
        if (isActive()) {
            path.reset();
            // The array is sized for four vertices, with segment i filling slots 4i to 4i+3.
            points = new float[16];
            for (int i = 0, vertesSize = vertices.size(); i < vertesSize; i++) {
                PointF src = vertices.get(i);
                // The modulo wraps the last vertex back to the first so the outline closes; with
                // four vertices, segment 3 runs from vertex 3 to vertex 0.
                PointF dst = vertices.get((i + 1) % vertesSize);
                points[i * 4 + 0] = src.x;
                points[i * 4 + 1] = src.y;
                points[i * 4 + 2] = dst.x;
                points[i * 4 + 3] = dst.y;
            }
            // Alpha 0x88 then makes the outline semi-transparent.
            outlinePaint.setColor(Color.WHITE);
            outlinePaint.setAlpha(0x88);
            // The stroke width comes from getBorderWidth, which subclasses can override.
            outlinePaint.setStrokeWidth(getBorderWidth());
            canvas.drawLines(points, outlinePaint);

            path.reset();
            getCornerPoints();
            if (showCenterHandles) {
                drawCenterHandles(canvas);
            }
            // Vertex icons are drawn only when both the rotate and close drawables are set.
            if (rotateDrawable != null && closeDrawable != null) {
                for (int i = 0; i < vertices.size(); ++i) {
                    int ai;
                    currentVertex = vertices.get(i);
                    currentDrawable = null;
                    // The first vertex always gets the close icon. Scale handles get size icons
                    // when center handles are shown, and the rotate icon otherwise. Any other
                    // vertex gets editIcon only if the shape is open or the index is 3; otherwise
                    // nothing is drawn.
                    if (isFirstVertex(i)) {
                        currentDrawable = closeDrawable;
                        halfHeight = currentDrawable.getIntrinsicHeight() / 2;
                        halfWidth = currentDrawable.getIntrinsicWidth() / 2;
                    } else if (isScaleHandle(i)) {
                        if (showCenterHandles) {
                            // Bit 0x400 in state means a handle is pressed, and firstSetBit(state)
                            // picks its index. The pressed handle gets the active icon, the other
                            // handles get sizeDrawable, and with no press they get
                            // sizeDrawableInactive.
                            if ((state & 0x400) != 0) {
                                ai = firstSetBit(state);
                                if (i == ai) {
                                    currentDrawable = sizeDrawableActive;
                                } else {
                                    currentDrawable = sizeDrawable;
                                }
                            } else {
                                currentDrawable = sizeDrawableInactive;
                            }
                            halfHeight = currentDrawable.getIntrinsicHeight() / 2;
                            halfWidth = currentDrawable.getIntrinsicWidth() / 2;
                        } else {
                            currentDrawable = rotateDrawable;
                            ai = firstSetBit(state);
                            // For the pressed handle, the rotate icon is drawn but sized by
                            // sizeDrawableActive's dimensions.
                            if ((state & 0x400) != 0 &&
                                    i == ai) {
                                halfHeight = sizeDrawableActive.getIntrinsicHeight() / 2;
                                halfWidth = sizeDrawableActive.getIntrinsicWidth() / 2;
                            } else {
                                halfHeight = currentDrawable.getIntrinsicHeight() / 2;
                                halfWidth = currentDrawable.getIntrinsicWidth() / 2;
                            }
                        }
                    } else if (!isClosed || i == 3) {
                        currentDrawable = editIcon;
                        ai = firstSetBit(state);
                        if ((state & 0x400) != 0 &&
                                i == ai) {
                            halfHeight = editIcon.getIntrinsicHeight() / 2;
                            halfWidth = editIcon.getIntrinsicWidth() / 2;
                        } else {
                            halfHeight = currentDrawable.getIntrinsicHeight() / 2;
                            halfWidth = currentDrawable.getIntrinsicWidth() / 2;
                        }
                    }
                    // A vertex with no icon leaves currentDrawable null and is skipped. halfWidth
                    // and halfHeight are fields, so they keep the values from the last vertex that
                    // had an icon.
                    if (currentDrawable != null) {
                        // The icon is centered on the truncated vertex; a 48x48 icon at (100.7,
                        // 200) gets the bounds 76,176 to 124,224.
                        currentDrawable.setBounds(
                                (int) currentVertex.x - halfWidth,
                                (int) currentVertex.y - halfHeight,
                                (int) currentVertex.x + halfWidth,
                                (int) currentVertex.y + halfHeight);
                        currentDrawable.draw(canvas);
                    }
                }
            }

        }

        // Edge handles are drawn whether or not the control is active.
        if (showEdgeHandles) {
            path.reset();
            points = new float[16];
            float handleSize = getHandleSize();
            for (int i = 0; i < vertices.size(); i++) {
                // The quad is indexed with wrap-around by the vertex count, so getEdgeQuad must
                // return at least vertices.size() points.
                List<PointF> quad = getEdgeQuad(i, handleSize);
                for (int j = 0, vertesSize = vertices.size(); j < vertesSize; j++) {
                    PointF src = quad.get(j);
                    PointF dst = quad.get((j + 1) % vertices.size());
                    points[i * 4 + 0] = src.x;
                    points[i * 4 + 1] = src.y;
                    points[i * 4 + 2] = dst.x;
                    points[i * 4 + 3] = dst.y;
                    outlinePaint.setColor(0xffff0000);
                    outlinePaint.setStrokeWidth(getBorderWidth());
                    canvas.drawLines(points, outlinePaint);
                }
            }

            // These locals shadow the halfWidth and halfHeight fields, so the center icon does not
            // change the field values that the vertex icons use.
            int halfWidth;
            int halfHeight;
            // The rotate icon is centered on getCenter() at its intrinsic size, using the same
            // truncating arithmetic as the vertex icons.
            PointF center = getCenter();
            if (rotateDrawable != null) {
                halfWidth = rotateDrawable.getIntrinsicWidth() / 2;
                halfHeight = rotateDrawable.getIntrinsicHeight() / 2;
                rotateDrawable.setBounds(
                        (int) center.x - halfWidth,
                        (int) center.y - halfHeight,
                        (int) center.x + halfWidth,
                        (int) center.y + halfHeight);
                rotateDrawable.draw(canvas);
            }
        }
    }
}
