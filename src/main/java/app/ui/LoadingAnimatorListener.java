/*
 * Watches an animator that drives a RotateLoading view and clears the view's isAnimating flag when
 * the animation ends; start, cancel and repeat events do nothing.
 */
package app.ui;

import android.animation.Animator;

import com.elmerio.photoeditor.widget.RotateLoading;

/**
 * [RotateLoading] 动画监听器
 *
 */
public final class LoadingAnimatorListener implements Animator.AnimatorListener {

  public final RotateLoading loadingView;

  public LoadingAnimatorListener(RotateLoading loadingView) {
    this.loadingView = loadingView;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    loadingView.isAnimating = false;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
