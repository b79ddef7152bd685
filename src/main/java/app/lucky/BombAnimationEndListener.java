/*
 * When the bomb animation ends, hides the bomb animation view, runs the supplied end action, then
 * detaches every listener from the animator.
 */
package app.lucky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BombAnimationEndListener extends AnimatorListenerAdapter {
    public final LuckyActivity activity;
    public final Function0<Unit> onEnd;

    public BombAnimationEndListener(final LuckyActivity activity, final Function0<Unit> onEnd) {
        this.activity = activity;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationEnd(animation);
        final LottieAnimationView bomb_animation_dialog = this.activity.findViewById(ResourceIds.bomb_animation_dialog);
        Intrinsics.checkNotNullExpressionValue(bomb_animation_dialog, "bomb_animation_dialog");
        bomb_animation_dialog.setVisibility(View.GONE);
        // Runs after the view is hidden, so the end action starts with the bomb already gone.
        this.onEnd.invoke();
        // Clears all listeners on the animator, including any the end action just added, so a
        // restarted animator does not call this handler again.
        animation.removeAllListeners();
    }
}
