/*
 * At the start of an UpTextView animation, sets the view's vertical translation to its
 * translationOffset field, so each run begins from that offset.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elmerio.photoeditor.widget.UpTextView;

/**
 * UpTextView 动画监听器
 *
 */
public final class UpTextAnimatorListener extends AnimatorListenerAdapter {

  public final UpTextView.UpAnimation owner;

  @Override
  public void onAnimationStart(Animator animator) {
    super.onAnimationStart(animator);
    UpTextView textView = owner.view;
    textView.setTranslationY(textView.translationOffset);
  }

  public UpTextAnimatorListener(UpTextView.UpAnimation owner) {
    super();
    this.owner = owner;
  }
}
