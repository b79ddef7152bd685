package collage.grid;

/**
 * A segment between two vertices, with the line through them as y = slope * x + intercept (or
 * vertical).
 */
public final class CollageCell {
    public final Vertex start;
    public final Vertex end;
    public final boolean vertical;
    public final double slope;
    public final double intercept;

    public CollageCell(Vertex start, Vertex end) {
        this.start = start;
        this.end = end;
        this.vertical = end.x == start.x;
        this.slope = vertical ? 0 : (end.y - start.y) / (end.x - start.x);
        this.intercept = vertical ? 0 : start.y - slope * start.x;
    }

    public Vertex getStart() {
        return start;
    }

    /**
     * Whether a point of the line lies within the segment's extent.
     */
    public boolean contains(Vertex point) {
        return point.x >= Math.min(start.x, end.x) && point.x <= Math.max(start.x, end.x)
                && point.y >= Math.min(start.y, end.y) && point.y <= Math.max(start.y, end.y);
    }
}
