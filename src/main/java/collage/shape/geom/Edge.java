/*
 * Holds a segment as two PointF references. Edges built by AreaLayout share these points with
 * neighbouring edges and polygon vertices.
 */
package collage.shape.geom;

import android.graphics.PointF;

public final class Edge {

   public PointF start;
   public PointF end;


   public final PointF getEnd() {
      return this.end;
   }

   public final PointF getStart() {
      return this.start;
   }

   public Edge(PointF start, PointF end) {
      super();
      this.start = start;
      this.end = end;
   }
}
