package collage.grid;

/**
 * A point of a polygon outline, in double precision.
 */
public final class Vertex {
    public final double x;
    public final double y;

    public Vertex(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
