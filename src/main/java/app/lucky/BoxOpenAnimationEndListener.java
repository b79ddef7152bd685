/*
 * Reveals the box-open content once the opening animation finishes, then detaches all listeners
 * from that animator.
 */
package app.lucky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class BoxOpenAnimationEndListener extends AnimatorListenerAdapter {
    public final LuckyActivity activity;

    public BoxOpenAnimationEndListener(final LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationEnd(animation);
        final ConstraintLayout box_open_content = this.activity.findViewById(ResourceIds.box_open_content);
        Intrinsics.checkNotNullExpressionValue(box_open_content, "box_open_content");
        // The content stays hidden until the animation has fully finished.
        box_open_content.setVisibility(View.VISIBLE);
        // Removing the listeners means a restarted animator will not reveal the content again
        // through this handler; any other listeners on it are dropped as well.
        animation.removeAllListeners();
    }
}
