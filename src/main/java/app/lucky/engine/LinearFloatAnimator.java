/*
 * Builds a ValueAnimator that runs from 0 to 1 at constant speed over a given number of
 * milliseconds.
 */
package app.lucky.engine;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public final class LinearFloatAnimator extends ValueAnimator {

  /**
   * One shared interpolator instance serves every animator.
   */
  public static final TimeInterpolator INTERPOLATOR = new LinearInterpolator();

  public LinearFloatAnimator(long durationInMs) {
    super();
    setFloatValues(0, 1);
    setDuration(durationInMs);
    setInterpolator(INTERPOLATOR);
  }
}
