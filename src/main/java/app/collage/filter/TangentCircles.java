/*
 * Takes two segments, puts the longer one in startA/endA and the shorter in startB/endB, and keeps
 * half of each length as radiusA and radiusB. It then passes the longer segment's midpoint, each
 * of its ends and sqrt(radiusA² − radiusB²) to GeometryUtils.interpolatePoint to get the two cross
 * points, which are also exposed as the foci.
 */
package app.collage.filter;

import android.graphics.PointF;

import app.bitmap.GeometryUtils;

/**
 * Orders two line segments by length, takes their half lengths and derives two points
 * on the longer segment around its midpoint
 */
public final class TangentCircles {

    public PointF startA;
    public PointF endA;
    public float radiusA;
    public PointF startB;
    public PointF endB;
    public float radiusB;

    public PointF crossPointA;
    public PointF crossPointB;
    /** The ellipse's foci, which are the two cross points. */
    public PointF focusA;
    public PointF focusB;

    public TangentCircles(PointF lineA1, PointF lineA2, PointF lineB1, PointF lineB2) {
        float lineALength = (float) Math.sqrt((float) Math.pow(lineA1.x - lineA2.x, 2.0)
                + (float) Math.pow(lineA1.y - lineA2.y, 2.0));
        float lineBLength = (float) Math.sqrt((float) Math.pow(lineB1.x - lineB2.x, 2.0)
                + (float) Math.pow(lineB1.y - lineB2.y, 2.0));
        // Equal lengths keep the given order. Because A ends up as the longer segment, radiusA ≥
        // radiusB, and the value under the square root below is not negative.
        if (lineALength >= lineBLength) {
            startA = lineA1;
            endA = lineA2;
            startB = lineB1;
            endB = lineB2;
        } else {
            startA = lineB1;
            endA = lineB2;
            startB = lineA1;
            endB = lineA2;
        }
        radiusA = (float) Math.sqrt((float) Math.pow(startA.x - endA.x, 2.0)
                + (float) Math.pow(startA.y - endA.y, 2.0)) * 0.5F;
        radiusB = (float) Math.sqrt((float) Math.pow(startB.x - endB.x, 2.0)
                + (float) Math.pow(startB.y - endB.y, 2.0)) * 0.5F;

        PointF centerPoint = new PointF((startA.x + endA.x) * 0.5F, (startA.y + endA.y) * 0.5F);
        // For segments of length 10 and 6 the radii are 5 and 3, and this value is 4.
        float hypotenuse = (float) Math.sqrt((float) Math.pow(radiusA, 2.0) - (float) Math.pow(radiusB, 2.0));
        crossPointA = new PointF();
        GeometryUtils.interpolatePoint(centerPoint, startA, hypotenuse, crossPointA);
        crossPointB = new PointF();
        GeometryUtils.interpolatePoint(centerPoint, endA, hypotenuse, crossPointB);
        focusA = crossPointA;
        focusB = crossPointB;
    }
}
