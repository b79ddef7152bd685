/*
 * Listener that clears the fragment's cameraSwitching flag, reached through the owning shutter
 * listener, when the animation ends; start and repeat events do nothing.
 */
package app.beauty;

import android.view.animation.Animation;

public final class ResetAnimatingListener implements Animation.AnimationListener {

    public final ShutterAnimatorListener owner;

    public ResetAnimatingListener(ShutterAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fragment.cameraSwitching = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
