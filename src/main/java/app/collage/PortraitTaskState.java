package app.collage;

import android.graphics.RectF;

import collage.shape.geom.ShapePolygon;

/**
 * The cells of a collage layout, laid out inside the bounds of the view that shows them.
 */
public interface PortraitTaskState {
    int getCount();

    ShapePolygon getArea(int position);

    void layoutInBounds(RectF bounds);
}
