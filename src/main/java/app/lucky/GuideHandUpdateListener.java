package app.lucky;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;

/**
 * Bobs the guide hand over the GO button: the animated value (-1 to 1) moves it up to 12 dp either
 * side of its laid-out bottom margin.
 */
public final class GuideHandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LuckyActivity activity;
    public final int bottomMargin;

    public GuideHandUpdateListener(LuckyActivity activity, int bottomMargin) {
        this.activity = activity;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View hand = activity.findViewById(ResourceIds.iv_guide_hand);
        float offset = (Float) animation.getAnimatedValue() * 12f * activity.getResources().getDisplayMetrics().density;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) hand.getLayoutParams();
        params.bottomMargin = bottomMargin + (int) offset;
        hand.setLayoutParams(params);
    }
}
