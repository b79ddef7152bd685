/*
 * When the bounds-correction animation ends, reports completion by calling the owning
 * TransformAnimator's onTransformFinished with that animator's tempMatrix and the view and
 * TouchEvent captured when this listener was built.
 */
package app.ui.widget.transform;

import android.animation.Animator;
import android.view.View;

/**
 * [TransformAnimator]边界等限制动画监听器
 *
 */
public final class TransformEndListener extends AnimatorListenerBase {

  public final TransformAnimator transform;

  public final View view;

  public final TouchEvent touchEvent;

  @Override
  public void onAnimationEnd(Animator animator) {
    TransformAnimator target = transform;
    target.onTransformFinished(view, target.tempMatrix, touchEvent);
  }

  public TransformEndListener(TransformAnimator transform, View view, TouchEvent touchEvent) {
    super();
    this.transform = transform;
    this.view = view;
    this.touchEvent = touchEvent;
  }
}
