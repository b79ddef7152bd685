/*
 * Editable four-sided outline drawn on a canvas, with bit-packed touch classification. It keeps
 * the vertex list, draws the outline, corner dots and handle images, and turns touches into state
 * codes. init must run first, since it sets the vertices, the paint style and the Path that draw
 * resets. hitTest maps a point to a state (256 outside, 2048 inside, 512, 1024 or 4096 plus a
 * vertex or edge bit, 16384 first vertex). setState stores it, and draw reads it to choose the
 * pressed size image. Subclasses change the look through drawOutline, getCornerPoints,
 * getBorderWidth and hitTest.
 */
package app.shape.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.bitmap.GeometryUtils;
import photoeditor.collage.maker.photo.editor.R;

public class PolygonControl {
    public String label;
    public Context mContext;
    /**
     * Half the size of the handle image being placed. draw writes it for each vertex, so
     * afterwards it holds the last one.
     */
    public int halfHeight;
    public int halfWidth;
    public Drawable rotateDrawable;
    public Drawable sizeDrawable;
    public Drawable sizeDrawableActive;
    public Drawable sizeDrawableInactive;
    /**
     * Reset to zero by every hitTest call.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public String description;
    /**
     * Together with showEdgeHandles, this gates the main drawing in draw through isActive.
     */
    public boolean showVertexHandles;
    /**
     * Turns on drawOutline in draw and shows the size images instead of the rotate image at the
     * scale vertex; isStretching reports it.
     */
    public boolean showCenterHandles = true;
    /**
     * When true, isActive is false and draw skips the outline and vertex images. The edge bands
     * still draw if showEdgeHandles is set.
     */
    public boolean locked = false;
    public RectF bounds = new RectF();
    /**
     * Touch state from hitTest, stored through setState. Bit 0x400 plus a vertex bit marks the
     * pressed scale handle.
     */
    public int state;
    /**
     * Draws the red edge bands and the centre rotate image, and also makes isActive true.
     */
    public boolean showEdgeHandles = false;
    public boolean selected = false;
    public boolean isClosed = false;
    /**
     * Scratch points for the segment drawOutline is currently drawing; subclass outlines overwrite
     * them too.
     */
    public PointF lineStart;
    public PointF lineEnd;
    public PointF currentVertex;
    public Drawable closeDrawable;
    public Drawable currentDrawable;
    /**
     * Four points are expected. init stores the caller's list itself, while setVertices and
     * translate change it in place.
     */
    public List<PointF> vertices = new ArrayList();
    /**
     * Reused by every getVertexArray call, so callers share one array with room for four points.
     */
    public float[] vertexCoords = new float[8];
    public Paint outlinePaint = new Paint();
    /**
     * Threshold for hasOverlongEdge and reference length in getHandleSize.
     */
    public float maxEdgeLength = 100.0f;
    public boolean visible = true;
    /** Mirrors the template operation's mirror flag. */
    public boolean isFlipped;
    /**
     * Created only by init. draw calls reset on it, so draw before init throws
     * NullPointerException.
     */
    public Path path;

    /**
     * The three size images come from one resource, so pressed and unpressed look the same unless
     * a subclass replaces them.
     */
    public PolygonControl(Context context) {
        mContext = context;
        rotateDrawable = context.getResources().getDrawable(R.drawable.reshape_vertex_reshap);
        sizeDrawableActive = context.getResources().getDrawable(R.drawable.ic_sticker_shape_size);
        sizeDrawable = context.getResources().getDrawable(R.drawable.ic_sticker_shape_size);
        sizeDrawableInactive = context.getResources().getDrawable(R.drawable.ic_sticker_shape_size);
        closeDrawable = context.getResources().getDrawable(R.drawable.ic_sticker_shape_close);
    }

    /**
     * Direction from a to b in degrees via atan2, folded into the range 0 to under 360. For
     * a=(0,0), b=(0,1) gives 90, and b=(0,-1) gives -90, which becomes 270. Equal points return 0.
     */
    public static double angleBetween(PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        if (a.x == b.x && a.y == b.y) {
            return 0.0;
        }
        double angle = Math.atan2(dy, dx) * 57.29577951308232;
        return angle < 0.0 ? (angle % -360.0) + 360.0 : angle % 360.0;
    }

    /**
     * Later checks override earlier ones. The state starts as inside (2048) or outside (256), and
     * any edge band replaces it with 512 plus that edge's bit. A vertex within handleSize on both
     * axes then returns at once.
     */
    public int hitTest(float x, float y) {
        float[] coords = new float[2];
        coords[0] = x;
        coords[1] = y;
        PointF point = new PointF(coords[0], coords[1]);
        this.touchOffsetX = 0.0f;
        this.touchOffsetY = 0.0f;
        boolean inside = GeometryUtils.isInPolygon(point, this.vertices);
        int state = inside ? 2048 : 256;
        float handleSize = getHandleSize();
        for (int i = 0; i < this.vertices.size(); i++) {
            if (GeometryUtils.isInPolygon(point, getEdgeQuad(i, handleSize))) {
                // The last matching edge wins; for example, edge 1 gives 0x202.
                state = 1 << i | 512;
            }
        }
        for (int i = 0; i < this.vertices.size(); i++) {
            // Uses a square box of half-width handleSize around each vertex; the first vertex in
            // list order that matches decides.
            if (Math.abs(this.vertices.get(i).x - point.x) < handleSize && Math.abs(this.vertices.get(i).y - point.y) < handleSize) {
                if (isScaleHandle(i)) {
                    // Vertex 2 gives 1024 | 4 = 0x404.
                    return 1024 | (1 << i);
                }
                if (isFirstVertex(i)) {
                    return 16384;
                }
                // An open shape returns 4096 plus the bit for vertices 0, 1 and 3. A closed shape
                // does so only for vertex 3, and vertex 1 counts as inside (2048).
                return ((!this.isClosed || i == 3) ? 1 : 0) != 0 ? 1 << i | 4096 : 2048;
            }
        }
        return state;
    }

    /**
     * Lowest set bit below the vertex count, so only vertex bits are seen. For example, 0x404
     * gives 2, while 2048 or 256 give -1.
     */
    public int firstSetBit(int mask) {
        int bit;
        for (bit = 0; bit < this.vertices.size(); bit++) {
            if (((mask >> bit) & 1) == 1) {
                return bit;
            }
        }
        return -1;
    }

    /**
     * Point at the given distance from origin along an angle in degrees. A negative distance
     * points the opposite way, which getEdgeQuad uses for the second side.
     */
    public final PointF polarOffset(PointF origin, float distance, double angle) {
        angle = Math.toRadians(angle);

        float dx = (float) (distance * Math.cos(angle));
        float dy = (float) (distance * Math.sin(angle));

        dx += origin.x;
        dy += origin.y;

        return new PointF(dx, dy);
    }

    /**
     * Builds new PointF objects, so later translate calls do not move the returned points.
     */
    public final List<PointF> copyVertices() {
        List<PointF> copies = new ArrayList<>();
        for (int i = 0; i < this.vertices.size(); i++) {
            copies.add(new PointF(this.vertices.get(i).x, this.vertices.get(i).y));
        }
        return copies;
    }

    /**
     * Builds a band around one edge. The edge's two corner points are shifted stretch units to
     * each side along the edge normal (direction plus 90 degrees). This gives four points in order
     * around the band, used by isInPolygon and the red edge drawing.
     */
    public List<PointF> getEdgeQuad(int edge_index, float stretch) {
        List<PointF> corners = getCornerPoints();
        PointF cornerA = corners.get(2 * edge_index);
        PointF cornerB = corners.get(2 * edge_index + 1);
        double angle = 90 + angleBetween(cornerA, cornerB);
        PointF edgeCenter = getEdgeCenters().get(edge_index);

        PointF quad1 = polarOffset(edgeCenter, stretch, angle);
        PointF quad2 = polarOffset(edgeCenter, -stretch, angle);

        List<PointF> quad = new ArrayList<>();
        // The shift is quad1 minus the edge centre, added to each corner. A horizontal edge gets
        // angle 90, so the corners move down by stretch here and up for quad2.
        quad.add(new PointF(quad1.x - edgeCenter.x + cornerA.x, quad1.y - edgeCenter.y + cornerA.y));
        quad.add(new PointF(quad1.x - edgeCenter.x + cornerB.x, quad1.y - edgeCenter.y + cornerB.y));
        quad.add(new PointF(quad2.x - edgeCenter.x + cornerB.x, quad2.y - edgeCenter.y + cornerB.y));
        quad.add(new PointF(quad2.x - edgeCenter.x + cornerA.x, quad2.y - edgeCenter.y + cornerA.y));

        return quad;
    }

    /**
     * Flattens the points to x,y pairs, maps them through the matrix in one call, and builds new
     * PointF objects; the input list is not changed.
     */
    public final List<PointF> mapPoints(Matrix matrix, List<PointF> list) {
        float[] src = new float[list.size() * 2];

        for (int i = 0; i < list.size(); i++) {
            src[2 * i] = list.get(i).x;
            src[2 * i + 1] = list.get(i).y;
        }

        matrix.mapPoints(src);
        List<PointF> results = new ArrayList<>();

        for (int i = 0; i < src.length; i += 2) {
            results.add(new PointF(src[i], src[i + 1]));
        }
        return results;
    }

    /**
     * Scales about getCenter. The result is applied only if at least one of its edges is longer
     * than maxEdgeLength. With the default 100, a square scaled to side 120 is applied, while one
     * scaled to side 40 leaves the vertices unchanged.
     */
    public void scale(float scalePercent) {
        Matrix matrix = new Matrix();
        PointF centerPoint = getCenter();
        matrix.postScale(scalePercent, scalePercent, centerPoint.x, centerPoint.y);
        List<PointF> listMapPoint = mapPoints(matrix, this.vertices);
        if (!hasOverlongEdge(listMapPoint)) {
            return;
        }
        this.vertices.clear();
        this.vertices.addAll(listMapPoint);
    }


    public void draw(Canvas canvas) {
        // The outline, corner dots and vertex images draw only when isActive; the edge-band block
        // below depends on showEdgeHandles alone.
        if (isActive()) {
            this.path.reset();
            // One segment of four floats per edge, the last one closing from the final vertex back
            // to the first; sized for four edges.
            float[] lines = new float[16];
            int count = this.vertices.size();
            for (int i = 0; i < count; i++) {
                PointF start = (PointF) this.vertices.get(i);
                PointF end = (PointF) this.vertices.get((i + 1) % count);
                lines[(i * 4)] = start.x;
                lines[(i * 4 + 1)] = start.y;
                lines[(i * 4 + 2)] = end.x;
                lines[(i * 4 + 3)] = end.y;
            }
            // Alpha 136 makes the base outline translucent under the opaque centre strokes.
            this.outlinePaint.setColor(Color.WHITE);
            this.outlinePaint.setAlpha(136);
            this.outlinePaint.setStrokeWidth(getBorderWidth());
            canvas.drawLines(lines, this.outlinePaint);
            this.path.reset();
            // Comes from the overridable getCornerPoints, so subclasses decide where dots land.
            List<PointF> cornerPoints = getCornerPoints();
            if (showCenterHandles) {
                this.outlinePaint.setColor(Color.WHITE);
                this.outlinePaint.setAlpha(255);
                this.outlinePaint.setStrokeWidth((float) getBorderWidth());
                // lines already holds the full outline. The base drawOutline overwrites it with
                // corner-to-corner segments, while subclass versions may not use it.
                drawOutline(canvas, lines, count, cornerPoints);
            }
            // Handle images are drawn only when both the rotate and close images exist.
            if ((this.rotateDrawable != null) && (this.closeDrawable != null)) {
                int i;
                for (i = 0; i < this.vertices.size(); i++) {
                    this.currentVertex = this.vertices.get(i);
                    this.currentDrawable = null;
                    // In a closed shape, vertex 0 shows the close image. Vertices that are neither
                    // first nor the scale handle get no image, since currentDrawable stays null.
                    if (isFirstVertex(i)) {
                        this.currentDrawable = this.closeDrawable;
                        this.halfHeight = this.currentDrawable.getIntrinsicHeight() / 2;
                        this.halfWidth = this.currentDrawable.getIntrinsicWidth() / 2;
                    } else if (isScaleHandle(i)) {
                        if (showCenterHandles) {
                            // State 0x400 with this vertex's bit, for example 0x404 at vertex 2,
                            // shows the active image.
                            if ((this.state & 0x400) != 0) {
                                int pressedVertex = firstSetBit(this.state);
                                if (i == pressedVertex) {
                                    this.currentDrawable = this.sizeDrawableActive;

                                } else {
                                    this.currentDrawable = this.sizeDrawable;
                                }
                            } else {
                                this.currentDrawable = this.sizeDrawableInactive;
                            }
                            this.halfHeight = this.currentDrawable.getIntrinsicHeight() / 2;
                            this.halfWidth = this.currentDrawable.getIntrinsicWidth() / 2;
                        } else {
                            // Without centre handles the scale vertex shows the rotate image, but
                            // while pressed it takes the active size image's dimensions.
                            this.currentDrawable = this.rotateDrawable;
                            int activeIndex = firstSetBit(this.state);
                            if (((this.state & 0x400) != 0) && (i == activeIndex)) {
                                this.halfHeight = this.sizeDrawableActive.getIntrinsicHeight() / 2;
                                this.halfWidth = this.sizeDrawableActive.getIntrinsicWidth() / 2;
                            } else {
                                this.halfHeight = this.currentDrawable.getIntrinsicHeight() / 2;
                                this.halfWidth = this.currentDrawable.getIntrinsicWidth() / 2;
                            }
                        }
                    }
                    if (this.currentDrawable != null) {
                        // Centred on the vertex, with the coordinates truncated to int before the
                        // half sizes are applied.
                        this.currentDrawable.setBounds((int) this.currentVertex.x - this.halfWidth,
                                (int) this.currentVertex.y - this.halfHeight,
                                (int) this.currentVertex.x + this.halfWidth,
                                (int) this.currentVertex.y + this.halfHeight);
                        this.currentDrawable.draw(canvas);
                    }
                }
            }
        }
        if (showEdgeHandles) {
            path.reset();
            // One array is reused for all bands. Each inner pass writes slot i and draws
            // immediately, so band i's sides are drawn one at a time.
            float[] edgeLines = new float[16];
            float handleSize = getHandleSize();
            for (int i = 0; i < this.vertices.size(); i++) {
                List<PointF> list = getEdgeQuad(i, handleSize);
                for (int j = 0; j < vertices.size(); j++) {
                    PointF p1 = list.get(j);
                    PointF p2 = list.get((j + 1) % vertices.size());
                    edgeLines[(i * 4)] = p1.x;
                    edgeLines[(i * 4 + 1)] = p1.y;
                    edgeLines[(i * 4 + 2)] = p2.x;
                    edgeLines[(i * 4 + 3)] = p2.y;
                    outlinePaint.setColor(Color.RED);
                    outlinePaint.setStrokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.sticker_control_border_width));
                    canvas.drawLines(edgeLines, outlinePaint);
                }
            }
            // The rotate image is placed at the vertex average returned by getCenter.
            PointF center = getCenter();
            if (rotateDrawable != null) {
                int width = rotateDrawable.getIntrinsicWidth() / 2;
                int height = rotateDrawable.getIntrinsicHeight() / 2;
                rotateDrawable.setBounds(
                        (int) center.x - width,
                        (int) center.y - height,
                        (int) center.x + width,
                        (int) center.y + height);
                rotateDrawable.draw(canvas);
            }
        }
    }

    /**
     * Joins each edge's two corner points (entries 2i and 2i+1) with one segment and puts a dot of
     * half the centre border width at each. It overwrites lines in place, so count must not exceed
     * four. The stroke width stays changed on the shared paint.
     */
    public void drawOutline(Canvas canvas, float[] lines, int count, List<PointF> list) {
        for (int i = 0; i < count; i++) {
            this.lineStart = list.get(2 * i);
            // Each edge has two entries, so 2i+1 is always below the list size; the modulo never
            // wraps here.
            this.lineEnd = list.get((2 * i + 1) % list.size());
            lines[(i * 4)] = this.lineStart.x;
            lines[(i * 4 + 1)] = this.lineStart.y;
            lines[(i * 4 + 2)] = this.lineEnd.x;
            lines[(i * 4 + 3)] = this.lineEnd.y;
            // draw the start and end corners
            canvas.drawCircle(this.lineStart.x, this.lineStart.y, (float) mContext.getResources().getDimensionPixelSize(R.dimen.sticker_control_border_center_width) / 2.0f, this.outlinePaint);
            canvas.drawCircle(this.lineEnd.x, this.lineEnd.y, (float) mContext.getResources().getDimensionPixelSize(R.dimen.sticker_control_border_center_width) / 2.0f, this.outlinePaint);
        }
        // draw outline
        this.outlinePaint.setStrokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.sticker_control_border_center_width));
        canvas.drawLines(lines, this.outlinePaint);
    }

    /**
     * Returns true as soon as any edge, including the closing edge from last to first, is longer
     * than maxEdgeLength. An empty list or a single point gives false.
     */
    public boolean hasOverlongEdge(List<PointF> list) {
        boolean overlong = false;
        int i = 0;
        while (true) {
            if (i >= list.size()) {
                break;
            }
            PointF current = (PointF) list.get(i);
            int next = i + 1;
            if (GeometryUtils.distance(current, list.get(next % list.size())) > maxEdgeLength) {
                overlong = true;
                break;
            }
            i = next;
        }
        return overlong;
    }

    /**
     * Edge i runs from vertex i to vertex i+1, wrapping at the end; for example, (0,0) and (4,2)
     * give (2,1).
     */
    public List<PointF> getEdgeCenters() {
        List<PointF> edgeCenters = new ArrayList<>();
        int indexTwo = vertices.size();
        for (int indexOne = 0; indexOne < indexTwo; indexOne++) {
            PointF p = vertices.get(indexOne);
            PointF q = vertices.get((indexOne + 1) % vertices.size());
            edgeCenters.add(new PointF((p.x + q.x) / 2.0f, (p.y + q.y) / 2.0f));
        }
        return edgeCenters;
    }

    /**
     * Copies each point into the existing list object, so a list passed earlier to init is cleared
     * and refilled too.
     */
    public void setVertices(List<? extends PointF> list) {
        this.vertices.clear();
        for (PointF pointF : list) {
            this.vertices.add(new PointF(pointF.x, pointF.y));
        }
    }

    /**
     * Uses a fixed 50-unit box on each axis around vertex 0, checked only when the shape is
     * closed.
     */
    public boolean isNearFirstVertex(float x, float y) {
        if (isClosed) {
            PointF first = vertices.get(0);
            if (Math.abs(first.x - x) < 50.0f && Math.abs(first.y - y) < 50.0f) {
                return true;
            }
        }
        return false;
    }

    public boolean isFirstVertex(int i) {
        return isClosed && i == 0;
    }

    /**
     * width and height track the minimum x and y, and left and top the maximum, so the product
     * below is the bounding-box area. An empty vertex list throws.
     */
    public float getHandleSize() {
        float width = vertices.get(0).x;
        float height = vertices.get(0).y;
        float left = vertices.get(0).x;
        float top = vertices.get(0).y;
        for (int i = 1; i < vertices.size(); i++) {
            width = Math.min(vertices.get(i).x, width);
            height = Math.min(vertices.get(i).y, height);
            left = Math.max(vertices.get(i).x, left);
            top = Math.max(vertices.get(i).y, top);
        }

        // Area times 50 over maxEdgeLength squared over 4, clamped to 25..50. A 100 by 100 box
        // with maxEdgeLength 100 gives 12.5, raised to 25; a 200 by 200 box gives 50.
        return Math.min(50.0f, Math.max(25.0f, ((((left - width) * (top - height)) * 50.0f) / maxEdgeLength) / maxEdgeLength / 4.0f));
    }

    /**
     * Keeps the caller's list itself and does nothing unless it holds exactly four points. It is
     * the only place that creates path and sets the paint to anti-aliased fill, and it starts the
     * state at 256.
     */
    public void init(List<PointF> list) {
        if (list != null && list.size() == 4) {
            this.vertices = list;
            this.outlinePaint.setAntiAlias(true);
            this.outlinePaint.setStyle(Paint.Style.FILL);
            this.path = new Path();
            setState(256);
        }
    }

    /** The hit-test state of the current touch: 2048 inside, 0x200 an edge band, 0x400 a scale handle. */
    public int getTouchFlags() {
        return this.state;
    }

    /** With centre handles shown, an edge drag pushes that edge and stretches the shape. */
    public boolean isStretching() {
        return this.showCenterHandles;
    }

    public void setState(int newState) {
        if (newState != this.state) {
            this.state = newState;
        }
    }

    /**
     * Moves the PointF objects in place, so any list sharing them, such as the one given to init,
     * moves too.
     */
    public void translate(float dx, float dy) {
        for (PointF pointF : vertices) {
            pointF.x += dx;
            pointF.y += dy;
        }
    }

    /**
     * Vertex 2 is the only scale handle, for both hitTest and draw.
     */
    public boolean isScaleHandle(int i) {
        return i == 2;
    }

    public PointF getCenter() {
        float sumY = 0.0f;
        float sumX = 0.0f;
        for (PointF pointF : vertices) {
            sumX += pointF.x;
            sumY += pointF.y;
        }
        // Divides by four whatever the vertex count, so it is the true average only for four
        // vertices. For example, (0,0),(4,0),(4,2),(0,2) give (2,1).
        return new PointF(sumX / 4.0f, sumY / 4.0f);
    }

    /**
     * Fills the shared vertexCoords array in place and returns it; it has room for four vertices.
     */
    public float[] getVertexArray() {
        int size = this.vertices.size();
        for (int i = 0; i < size; i++) {
            this.vertexCoords[(i * 2)] = this.vertices.get(i).x;
            this.vertexCoords[(i * 2 + 1)] = this.vertices.get(i).y;
        }
        return this.vertexCoords;
    }

    public boolean isActive() {
        return (this.showEdgeHandles || this.showVertexHandles) && !this.locked;
    }

    /**
     * Looked up from resources on every call.
     */
    public int getBorderWidth() {
        return (mContext.getResources().getDimensionPixelSize(R.dimen.sticker_control_border_width));
    }

    /**
     * Two points per edge, each halfway between an end vertex and the edge midpoint. For example,
     * edge (0,0)-(8,0) gives (2,0) and (6,0).
     */
    public List<PointF> getCornerPoints() {
        List<PointF> list = getEdgeCenters();
        List<PointF> resultPoints = new ArrayList<>();
        for (int i = 0; i < vertices.size(); i++) {
            PointF edgeCenter = (PointF) list.get(i);
            PointF edgeCornerOne = new PointF((vertices.get(i).x + edgeCenter.x) / 2.0f, (vertices.get(i).y + edgeCenter.y) / 2.0f);
            PointF edgeCornerTwo = new PointF((vertices.get((i + 1) % vertices.size()).x + edgeCenter.x) / 2.0f, (vertices.get((i + 1) % vertices.size()).y + edgeCenter.y) / 2.0f);
            resultPoints.add(edgeCornerOne);
            resultPoints.add(edgeCornerTwo);
        }
        return resultPoints;
    }
}
