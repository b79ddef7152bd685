/*
 * Represents one collage cell as a polygon. originPoints holds the template's relative
 * coordinates, and vertices holds the same number of mutable PointF objects that AreaLayout
 * overwrites with scaled positions. Edges and path are rebuilt from those vertices. containsPoint
 * tests a point against the current vertices with a bounding-box check followed by ray-crossing
 * parity. The min/max getters and getBounds derive a rectangle from the same vertices, so every
 * query is meaningful only after layout has filled them.
 */
package collage.shape.geom;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import collage.grid.CollageCell;
import collage.grid.CollageTemplate;
import collage.grid.Vertex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ShapePolygon {
   public final List<PointF> originPoints;
   public final List<PointF> vertices;
   public List<Edge> edges;
   public Path path;
   public final RectF bounds;

   /**
    * Builds a Vertex copy of each vertex, a CollageCell between each consecutive pair plus a
    * closing one, and a CollageTemplate.Bounds. Throws RuntimeException with fewer than three
    * vertices. Returns true only when the point lies in the box and a ray to it crosses an odd
    * number of edges.
    */
   public final boolean containsPoint(float x, float y) {
      List<Vertex> points = new ArrayList();
      List edges = new ArrayList();
      boolean first = true;
      CollageTemplate.Bounds templateBounds;
      templateBounds = null;

      for (PointF point : this.vertices) {
         Vertex curVertex = new Vertex((double)point.x, (double)point.y);
         if (false) {
            points = new ArrayList();
         }
         // The first vertex seeds the bounds: minX and minY start at x, while maxX and maxY start
         // at y.
         if(first) {
            templateBounds = new CollageTemplate.Bounds();
            templateBounds.setMinX(curVertex.x);
            templateBounds.setMinY(curVertex.x);
            templateBounds.setMaxX(curVertex.y);
            templateBounds.setMaxY(curVertex.y);
            first = false;
         } else {
            // From here on, minX keeps the largest x and minY the smallest x. The else branch is
            // enough because a value above the current largest cannot be below the smallest.
            double pointX = curVertex.x;
            
            if (pointX > templateBounds.minX) {
               templateBounds.setMinX(curVertex.x);
            } else {
               pointX = curVertex.x;
               if (pointX < templateBounds.minY) {
                  templateBounds.setMinY(curVertex.x);
               }
            }

            // Likewise, maxX keeps the largest y and maxY the smallest y.
            pointX = curVertex.y;
            if (pointX > templateBounds.getMaxX()) {
               templateBounds.setMaxX(curVertex.y);
            } else {
               pointX = curVertex.y;
               if (pointX < templateBounds.maxY) {
                  templateBounds.setMaxY(curVertex.y);
               }
            }
         }

         points.add(curVertex);
         if (points.size() > 1) {
            edges.add(
               new CollageCell(
                  (Vertex)points.get(points.size() - 2), 
                  curVertex));
         }
      }

      boolean inside = true;
      if (points.size() < 3) {
         throw new RuntimeException("Polygon must have at least 3 points");
      }
      if (true) {
         edges.add(new CollageCell((Vertex)points.get(points.size() - 1), (Vertex)points.get(0)));
      }

      CollageTemplate template = new CollageTemplate(edges, templateBounds, null);
      Vertex target = new Vertex((double)x, (double)y);
      // Given those contents, this is an inclusive box test: smallest x ≤ x ≤ largest x, and
      // smallest y ≤ y ≤ largest y.
      boolean inBounds;
      if (!(target.x < template.bounds.minY)
            && !(target.x > template.bounds.minX)
            && !(target.y < template.bounds.maxY)
            && !(target.y > template.bounds.getMaxX())) {
         inBounds = true;
      } else {
         inBounds = false;
      }

      if (inBounds) {
         // cast a ray from just outside the bounds to the point and count the edges it crosses
         double rangeEnd = template.bounds.minX;
         double rangeStart = template.bounds.minY;
         // The ray starts a tiny step left of the box, at the smallest y. For x spanning 0 to 10
         // and smallest y 0, the start is (-0.000001, 0).
         Vertex outside = new Vertex(rangeStart - (rangeEnd - rangeStart) / 1E07, template.bounds.maxY);
         CollageCell ray = new CollageCell(outside, target);
         int crossings = 0;
         for (CollageCell edge : template.edges) {
            boolean intersects;
            check: {
               Vertex intersection;
               // For two sloped lines, the crossing x solves both slope·x + intercept equations.
               // Equal slopes, including collinear lines, count as no crossing.
               if (!ray.vertical && !edge.vertical) {
                  double slopeDiff = ray.slope - edge.slope;
                  if (slopeDiff == 0.0) {
                     intersects = false;
                     break check;
                  }
                  double crossX = (edge.intercept - ray.intercept) / slopeDiff;
                  intersection = new Vertex(crossX, edge.slope * crossX + edge.intercept);
               } else if (ray.vertical && !edge.vertical) {
                  double crossX = ray.getStart().x;
                  intersection = new Vertex(crossX, edge.slope * crossX + edge.intercept);
               } else {
                  // Two vertical lines never count as a crossing.
                  if (ray.vertical || !edge.vertical) {
                     intersects = false;
                     break check;
                  }
                  double crossX = edge.getStart().x;
                  intersection = new Vertex(crossX, ray.slope * crossX + ray.intercept);
               }
               // A crossing counts only when both edge.contains and ray.contains accept the
               // intersection point.
               intersects = edge.contains(intersection) && ray.contains(intersection);
            }
            if (intersects) {
               crossings++;
            }
         }
         // An odd crossing count means inside; an even count, including zero, means outside.
         if (crossings % 2 != 0) {
            return inside;
         }
      }
      return false;
   }
      
   

   /**
    * Returns the same RectF instance on every call, overwritten each time, so a caller that keeps
    * it sees later updates.
    */
   public final RectF getBounds() {
      this.bounds.set(this.getMinX(), this.getMinY(), this.getMaxX(), this.getMaxY());
      return this.bounds;
   }

   public final void setInset(float inset) {
   }

   /**
    * Each of these getters copies one coordinate of every vertex, sorts the copy and takes an end.
    * With no vertices, the array access throws ArrayIndexOutOfBoundsException.
    */
   public final float getMinX() {
      float[] values = new float[this.vertices.size()];
      int count = this.vertices.size();

      for(int i = 0; i < count; ++i) {
         values[i] = ((PointF)this.vertices.get(i)).x;
      }

      Arrays.sort(values);
      return values[0];
   }

   public final float getMaxY() {
      float[] values = new float[this.vertices.size()];
      int count = this.vertices.size();

      for(int i = 0; i < count; ++i) {
         values[i] = ((PointF)this.vertices.get(i)).y;
      }

      Arrays.sort(values);
      return values[values.length - 1];
   }

   public final float getMinY() {
      float[] values = new float[this.vertices.size()];
      int count = this.vertices.size();

      for(int i = 0; i < count; ++i) {
         values[i] = ((PointF)this.vertices.get(i)).y;
      }

      Arrays.sort(values);
      return values[0];
   }

   public final float getMaxX() {
      float[] values = new float[this.vertices.size()];
      int count = this.vertices.size();

      for(int i = 0; i < count; ++i) {
         values[i] = ((PointF)this.vertices.get(i)).x;
      }

      Arrays.sort(values);
      return values[values.length - 1];
   }

   /**
    * originPoints keeps the list passed in. vertices gets one PointF at (0, 0) per origin point,
    * so both lists have equal size, which AreaLayout's index-based mapping relies on.
    */
   public ShapePolygon(List<? extends PointF> originPoints) {
      super();
      this.originPoints = (List<PointF>)originPoints;
      this.path = new Path();
      this.bounds = new RectF();
      this.vertices = new ArrayList();
      int i = 0;

      for(int count = originPoints.size(); i < count; ++i) {
         this.vertices.add(new PointF());
      }
   }
}
