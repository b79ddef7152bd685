/*
 * Maps template shapes, given as relative points, onto a concrete rectangle for a collage. The
 * constructor wraps each CollageTemplateShape in a ShapePolygon whose vertices stay at (0, 0)
 * until layoutInBounds runs. That call rebuilds the four outer border edges, scales every
 * polygon's origin points by the bounds' width and height, and regenerates each polygon's edge
 * list and closed Path. Call layoutInBounds before reading an area's vertices, edges or path, and
 * again whenever the bounds change.
 */
package app.collage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import collage.shape.geom.Edge;
import collage.shape.geom.ShapePolygon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AreaLayout implements PortraitTaskState {
   public final ArrayList<ShapePolygon> areas;
   public final ArrayList<Edge> edges;

   public AreaLayout(List<CollageTemplateShape> shapes) {
      super();
      this.areas = new ArrayList();
      this.edges = new ArrayList();
      this.addAreas(shapes);
   }
   

   public int getCount() {
      return this.areas.size();
   }

   /**
    * Throws IndexOutOfBoundsException when position is outside 0 to getCount() - 1.
    */
   public ShapePolygon getArea(int position) {
      Object area = this.areas.get(position);
      return (ShapePolygon)area;
   }

   /**
    * Mapped vertices are only origin x times width and origin y times height; bounds.left and
    * bounds.top are not added, so results are relative to the rectangle's own corner. Width and
    * height are truncated to int first. For example, with bounds (0, 0, 1080.7, 720) the origin
    * point (0.5, 0.25) becomes (540, 180).
    */
   public void layoutInBounds(RectF bounds) {
      PointF pointFOne = new PointF(bounds.left, bounds.top);
      PointF pointFTwo = new PointF(bounds.right, bounds.top);
      
      PointF pointFThree = new PointF(bounds.left, bounds.bottom);
      PointF pointFFour = new PointF(bounds.right, bounds.bottom);
      // Border edges are added in order left, top, right, bottom. Corners are shared PointF
      // objects, so adjacent edges meet at the same instance.
      Edge edgeOne = new Edge(pointFOne, pointFThree);
      Edge edgeTwo = new Edge(pointFOne, pointFTwo);
      Edge edgeThree = new Edge(pointFTwo, pointFFour);
      Edge edgeFour = new Edge(pointFThree, pointFFour);
      // Cleared first so that repeated layouts keep exactly four border edges instead of appending
      // more.
      this.edges.clear();
      this.edges.add(edgeOne);
      this.edges.add(edgeTwo);
      this.edges.add(edgeThree);
      this.edges.add(edgeFour);
      Iterator areaIterator = this.areas.iterator();

      while(areaIterator.hasNext()) {
         ShapePolygon polygon = (ShapePolygon)areaIterator.next();
         int width = (int)bounds.width();
         int height = (int)bounds.height();
         int index = 0;
         int pointCount = polygon.originPoints.size();
         
         // Each pass maps one origin point into the vertex at the same index. Once index reaches
         // pointCount, the loop builds edges and path from the new vertices and breaks.
         while(true) {
            PointF mapped;
            Iterator vertexIterator;
            if(index >= pointCount) {
               polygon.edges = (List)(new ArrayList());
               // next() throws NoSuchElementException for a polygon with no vertices. Edges join
               // consecutive vertices only; the last-to-first side is not added as an Edge, but
               // path.close() draws it.
               vertexIterator = polygon.vertices.iterator();
               PointF startPoint = (PointF)vertexIterator.next(); //起始点
               while(vertexIterator.hasNext()) {
                   PointF endPoint = (PointF)vertexIterator.next();
                   List polygonEdges = polygon.edges;
                   if(polygonEdges != null) {
                        polygonEdges.add(new Edge(startPoint, endPoint));
                   }
                   startPoint = endPoint; //更新起点为终点
                   
               }

               Path path = new Path();
               path.moveTo(
                   polygon.vertices.get(0).x, 
                   polygon.vertices.get(0).y
               );
               int vertexCount = polygon.vertices.size();

               for(int i = 1; i < vertexCount; ++i) {
                  path.lineTo(
                     polygon.vertices.get(i).x, 
                     polygon.vertices.get(i).y
                  );
               }

               path.close();
               polygon.path = path;
               break;
            }

            PointF pointF = (PointF)polygon.originPoints.get(index);
            mapped = new PointF();
            mapped.x = (float)width * pointF.x;
            mapped.y = (float)height * pointF.y;

            ((PointF)polygon.vertices.get(index)).x = mapped.x;
            ((PointF)polygon.vertices.get(index)).y = mapped.y;
            ++index;
         }
      }

   }

   /**
    * Appends without clearing, so calling it again after construction adds duplicate areas and
    * raises getCount().
    */
   public final void addAreas(List<CollageTemplateShape> 
                                    shapes) {
    
    for (CollageTemplateShape shape : shapes) {
        ShapePolygon polygon = new ShapePolygon(shape.points);
        this.areas.add(polygon);
    }
   }
}
