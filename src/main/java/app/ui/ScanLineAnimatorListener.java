/*
 * Resets a ScanLineView animation's view to zero vertical translation when that animation is
 * cancelled; other events keep the adapter's empty behavior.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elmerio.photoeditor.widget.ScanLineView;

/**
 * 扫描线动画监听器
 *
 */
public final class ScanLineAnimatorListener extends AnimatorListenerAdapter {
  public final ScanLineView.ScanAnimation owner;

  @Override
  public void onAnimationCancel(Animator animator) {
    owner.view.setTranslationY(0.0F);
  }

  public ScanLineAnimatorListener(ScanLineView.ScanAnimation owner) {
    super();
    this.owner = owner;
  }
}
