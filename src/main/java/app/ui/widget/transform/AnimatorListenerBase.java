package app.ui.widget.transform;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks do nothing until a subclass overrides them.
 */
public abstract class AnimatorListenerBase extends AnimatorListenerAdapter {
}
