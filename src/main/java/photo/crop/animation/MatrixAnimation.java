/*
 * Animates an ImageView's image matrix from one Matrix to another over 500 ms. The nine values of
 * both matrices are copied into arrays at construction, so later changes to the passed Matrix
 * objects do not affect the run. Each frame blends every value linearly by the interpolated time
 * and installs a new Matrix built from the result. It listens to itself and clears the ImageView's
 * animation when it ends.
 */
package photo.crop.animation;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public class MatrixAnimation extends Animation implements Animation.AnimationListener {
    public final float[] currentValues = new float[9];
    public final float[] endValues = new float[9];
    public final ImageView imageView;
    public final float[] startValues = new float[9];

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public MatrixAnimation(ImageView imageView, Matrix startMatrix, Matrix endMatrix) {
        this.imageView = imageView;
        // getValues copies the entries, so both matrices must be non-null here but are not kept.
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);
        setDuration(500);
        setFillAfter(true);
        setAnimationListener(this);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        int i = 0;
        // Walks all nine entries, then builds, applies and returns. For example, a scale entry
        // going from 1 to 2 is 1.5 at time 0.5.
        while (true) {
            float[] current = this.currentValues;
            if (i < current.length) {
                float[] start = this.startValues;
                // Linear interpolation between the start and end matrix values
                current[i] = (this.endValues[i] - start[i]) * interpolatedTime + start[i];
                i++;
            } else {
                // A new Matrix is created on each frame rather than reused.
                Matrix matrix = new Matrix();
                matrix.setValues(this.currentValues);
                this.imageView.setImageMatrix(matrix);
                return;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }
}
