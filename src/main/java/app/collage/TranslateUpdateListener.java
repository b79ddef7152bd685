package app.collage;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves an image item from its saved matrix towards the given offset as the animation runs, and
 * redraws the view each frame.
 */
public final class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PuzzleImageItem item;
    public final float offsetX;
    public final float offsetY;
    public final View view;

    public TranslateUpdateListener(PuzzleImageItem item, float offsetX, float offsetY, View view) {
        this.item = item;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        item.translateFromSaved(offsetX * fraction, offsetY * fraction);
        view.invalidate();
    }
}
