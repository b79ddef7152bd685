/*
 * Stepped TimeInterpolator whose single shared instance makes an animation jump in tenths.
 */
package app.editor.portrait;

import android.animation.TimeInterpolator;

public final class StepInterpolator implements TimeInterpolator {

    public static final StepInterpolator INSTANCE = new StepInterpolator();

    @Override
    public final float getInterpolation(float input) {
        // truncates the progress to steps of 0.1
        float stepped = (float) ((int) (input * 100) / 10) / 10;
        // Example: 0.75 gives 75, then 7, then 0.7; an input of 1.0 gives 1.0.
        return stepped;
    }
}
