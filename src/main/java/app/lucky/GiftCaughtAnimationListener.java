/*
 * Hides the caught-gift image when its view animation ends; start and repeat events are ignored.
 */
package app.lucky;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class GiftCaughtAnimationListener implements Animation.AnimationListener {
    public final LuckyActivity activity;

    public GiftCaughtAnimationListener(final LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        final AppCompatImageView iv_gift_caught = activity.findViewById(ResourceIds.iv_gift_caught);
        Intrinsics.checkNotNullExpressionValue(iv_gift_caught, "iv_gift_caught");
        // Each end event hides the view, and nothing in this listener shows it again.
        iv_gift_caught.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
