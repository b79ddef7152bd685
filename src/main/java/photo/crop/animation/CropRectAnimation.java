/*
 * Animates the crop frame of an OverlayView from one rectangle to another over 1200 ms. On each
 * frame the animation framework calls applyTransformation. It blends each edge of startRect and
 * endRect linearly by the interpolated time and passes the result to the overlay. The object is
 * its own listener and clears the animation on the overlay when it ends.
 */
package photo.crop.animation;

import android.graphics.RectF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.elmerio.photoeditor.edit.ui.crop.view.OverlayView;

public class CropRectAnimation extends Animation implements Animation.AnimationListener {
    /**
     * Reused on every frame instead of allocating a new RectF; all four edges are overwritten on
     * each call.
     */
    public RectF currentRect = new RectF();

    public final RectF endRect;
    public final OverlayView overlayView;

    public final RectF startRect;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public CropRectAnimation(OverlayView overlayView, RectF startRect, RectF endRect) {
        this.overlayView = overlayView;
        this.startRect = startRect;
        this.endRect = endRect;
        setDuration(1200);
        setFillAfter(true);
        setAnimationListener(this);
    }

    /**
     * Linear blend: fraction 0 gives start and fraction 1 gives end. For example, start 100, end
     * 300 and fraction 0.25 give 150.
     */
    public final float interpolate(float start, float end, float fraction) {
        return (end - start) * fraction + start;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Edges are blended independently, so the rectangle's width and height change linearly
        // too.
        this.currentRect.top = interpolate(this.startRect.top, this.endRect.top, interpolatedTime);
        this.currentRect.bottom = interpolate(this.startRect.bottom, this.endRect.bottom, interpolatedTime);
        this.currentRect.left = interpolate(this.startRect.left, this.endRect.left, interpolatedTime);
        this.currentRect.right = interpolate(this.startRect.right, this.endRect.right, interpolatedTime);
        this.overlayView.setCropViewRect(this.currentRect);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.overlayView.clearAnimation();
    }
}
