/*
 * Holds two mutable points; copy builds new PointF objects from their coordinates, so changing the
 * copy leaves the original untouched.
 */
package app.collage.filter;

import android.graphics.PointF;

public class PointPair {

    public PointF startPoint;
    public PointF endPoint;

    public PointPair(PointF startPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public PointPair copy() {
        return new PointPair(new PointF(startPoint.x, startPoint.y),
                new PointF(endPoint.x, endPoint.y));
    }
}
