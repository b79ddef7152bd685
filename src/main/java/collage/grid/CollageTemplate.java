package collage.grid;

import java.util.List;

/**
 * A closed outline: its sides and their bounding box.
 */
public final class CollageTemplate {
    public final List<CollageCell> edges;
    public final Bounds bounds;
    public final List<Vertex> vertices;

    public CollageTemplate(List<CollageCell> edges, Bounds bounds, List<Vertex> vertices) {
        this.edges = edges;
        this.bounds = bounds;
        this.vertices = vertices;
    }

    public static final class Bounds {
        public double minX;
        public double minY;
        public double maxX;
        public double maxY;

        public void setMinX(double minX) {
            this.minX = minX;
        }

        public void setMinY(double minY) {
            this.minY = minY;
        }

        public void setMaxX(double maxX) {
            this.maxX = maxX;
        }

        public void setMaxY(double maxY) {
            this.maxY = maxY;
        }

        public double getMaxX() {
            return maxX;
        }
    }
}
