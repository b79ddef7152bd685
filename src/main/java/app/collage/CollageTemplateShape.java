/*
 * Value holder for a template shape given as a list of points, with equality, hash and string form
 * all derived from that list.
 */
package app.collage;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.PointF;

import java.util.List;

/**
 * A collage template shape described by its points.
 */
public final class CollageTemplateShape {

    public final List<PointF> points;

    public CollageTemplateShape(List<?extends PointF> points) {
        // The Kotlin null check throws for a null list, so points is never null after
        // construction.
        Intrinsics.checkNotNullParameter(points, "points");
        // The list is stored as given, so later changes made through the caller's reference show
        // through equals and hashCode.
        this.points = (List)points;
    }

    public String toString() {
        return new StringBuilder("CollageTemplateShape(points=")
                .append(this.points)
                .append(")")
                .toString();
    }

    public int hashCode() {
        List pointList = this.points;
        return (pointList != null ? pointList.hashCode() : 0);
    }

    /**
     * Two shapes are equal when their point lists are equal by List equality.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CollageTemplateShape) {
                CollageTemplateShape otherShape = (CollageTemplateShape)other;
                if (Intrinsics.areEqual(this.points, otherShape.points)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
