/*
 * Holds one image placed in a collage cell: its drawable, the cell polygon, and the matrix that
 * positions the image. Callers move or scale the image through that matrix. alignToArea then
 * pushes the image back so its mapped bounds cover the cell's bounding box, either at once or
 * through an animation. saveMatrix and translateFromSaved work as a pair, the snapshot being the
 * base each later translation starts from.
 */
package app.collage;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import collage.shape.geom.ShapePolygon;
import kotlin.jvm.internal.Intrinsics;

public final class PuzzleImageItem {

    public Drawable drawable;
    /**
     * Snapshot written by saveMatrix and read by translateFromSaved.
     */
    public final Matrix savedMatrix;
    /**
     * Reused output of getMappedBounds; each call overwrites it, so a caller that needs the
     * rectangle after another call must copy it first.
     */
    public final RectF mappedRect;
    /**
     * Drawable rectangle in its own pixels, from (0,0) to the intrinsic width and height.
     */
    public  Rect bounds;
    public final ValueAnimator animator;
    public int animDuration;
    public ShapePolygon area;

    public void scaleAround(float x, float y, PointF center) {
        Intrinsics.checkNotNullParameter(center, "midPoint");
        // Post-multiplies, so the scale applies after the existing transform, about the given
        // point.
        this.imageMatrix.postScale(x, y, center.x, center.y);
    }

    public void resetMatrix(Matrix matrix) {
        // Copies the given matrix in, then snaps the image back into the area at once because no
        // view is passed, and clears both offsets.
        this.imageMatrix.set(matrix);
        this.alignToArea((View)null);
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
    }

    public int getDrawableHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    public int getDrawableWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public void setDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.drawable = drawable;
        // Bounds are rebuilt for the new drawable's size so getMappedBounds matches it.
        this.bounds = new Rect(0, 0, this.getDrawableWidth(), this.getDrawableHeight());
        float[] corners = new float[]{0.0F, 0.0F, (float)this.getDrawableWidth(), 0.0F, (float)this.getDrawableWidth(), (float)this.getDrawableHeight(), 0.0F, (float)this.getDrawableHeight()};
    }

    // Shifts the image so it covers the area again, animated when a view is given.
    public void alignToArea(View view) {
        // Nothing happens when the image already covers the area.
        if (!this.isInsideArea()) {
            // The pre-shift matrix is saved so translateFromSaved has it as its base.
            this.saveMatrix();
            RectF bounds = this.getMappedBounds();
            float offsetX = 0.0F;
            float offsetY = 0.0F;
            // Each edge is checked on its own. Example: mapped left 10 with area minX 0 gives
            // offsetX -10, moving the image left until its left edge meets the area.
            if (bounds.left > this.area.getMinX()) {
                offsetX = this.area.getMinX() - bounds.left;
            }

            if (bounds.top > this.area.getMinY()) {
                offsetY = this.area.getMinY() - bounds.top;
            }

            // Right and bottom run after left and top, so when both sides of an axis leave a gap
            // (image smaller than the area) the right or bottom offset wins.
            if (bounds.right < this.area.getMaxX()) {
                offsetX = this.area.getMaxX() - bounds.right;
            }

            if (bounds.bottom < this.area.getMaxY()) {
                offsetY = this.area.getMaxY() - bounds.bottom;
            }

            // Without a view the shift is applied at once. With a view, any running animation is
            // ended and its listeners dropped, so only the new shift is animated over animDuration
            // milliseconds.
            if (view == null) {
                this.imageMatrix.postTranslate(offsetX, offsetY);
            } else {
                this.animator.end();
                this.animator.removeAllUpdateListeners();
                this.animator.addUpdateListener(new TranslateUpdateListener(this, offsetX, offsetY, view));
                this.animator.setDuration((long)this.animDuration);
                this.animator.start();
            }

        }
    }

    public void setArea(ShapePolygon area) {
        Intrinsics.checkNotNullParameter(area, "area");
        this.area = area;
    }

    public boolean isDragging() {
        return false;
    }

    /**
     * Hit testing uses the polygon, not the rectangular bounds.
     */
    public boolean containsPoint(float x, float y) {
        return this.area.containsPoint(x, y);
    }

    public RectF getMappedBounds() {
        // Maps the drawable's rectangle through imageMatrix into the shared mappedRect.
        this.imageMatrix.mapRect(this.mappedRect, new RectF(this.bounds));
        return this.mappedRect;
    }

    public void translateFromSaved(float x, float y) {
        // Starts from the snapshot each time, so repeated calls with growing totals do not add up.
        this.imageMatrix.set(this.savedMatrix);
        this.imageMatrix.postTranslate(x, y);
    }

    public boolean isInsideArea() {
        RectF bounds = this.getMappedBounds();
        // True only when the mapped bounds reach or pass every edge of the area's bounding box; an
        // edge exactly on the area's edge counts as covering.
        return !(bounds.left > this.area.getMinX()) && !(bounds.top > this.area.getMinY()) && !(bounds.right < this.area.getMaxX()) && !(bounds.bottom < this.area.getMaxY());
    }

    public void saveMatrix() {
        this.savedMatrix.set(this.imageMatrix);
    }

    public PuzzleImageItem(Drawable drawable, ShapePolygon area, Matrix matrix) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        this.drawable = drawable;
        this.savedMatrix = new Matrix();
        int width = this.getDrawableWidth();
        int height = this.getDrawableHeight();
        this.bounds = new Rect(0, 0, width, height);
        float[] corners = new float[]{0.0F, 0.0F, (float)this.getDrawableWidth(), 0.0F, (float)this.getDrawableWidth(), (float)this.getDrawableHeight(), 0.0F, (float)this.getDrawableHeight()};
        RectF rect = new RectF();
        this.mappedRect = rect;
        float centerX = (area.getMinX() + area.getMaxX()) / (float)2;
        float centerY = (area.getMinY() + area.getMaxY()) / (float)2;
        new PointF(centerX, centerY);
        this.center = new PointF();
        // The animator runs from 0 to 1 with deceleration, over 300 ms unless animDuration is
        // changed before alignToArea.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "ValueAnimator.ofFloat(0f, 1f)");
        this.animator = valueAnimator;
        this.animDuration = 300;
        this.area = area;
        // The given matrix is kept by reference, so the caller's Matrix and this item see the same
        // changes.
        this.imageMatrix = matrix;
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.tempMatrix = new Matrix();
    }

    /**
     * Reset to zero by resetMatrix; no other method here writes these fields, since alignToArea
     * uses locals of the same name.
     */
    public float offsetX;
    public float offsetY;
    public final Matrix imageMatrix;
    public final PointF center;
    public final Matrix tempMatrix;
}
