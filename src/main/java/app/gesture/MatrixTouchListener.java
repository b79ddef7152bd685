/*
 * Relays the matrix from a view transform animation to its DoodleTouchController, which is updated
 * on each step. When a callback is set, it is told to clear when a transform starts and receives
 * the final matrix when the transform ends.
 */
package app.gesture;

import android.graphics.Matrix;
import android.view.View;

import app.ui.widget.transform.TouchEvent;
import app.ui.widget.transform.TransformAnimator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the matrix of a transformed view to the doodle touch controller and its callback.
 */
public final class MatrixTouchListener extends TransformAnimator {
    @Override
    public void onTransformStart() {
        DoodleTouchController.DoodleCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onClear();
        }
    }

    @Override
    public void applyTransform(View view, Matrix matrix, TouchEvent touchEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(touchEvent, "touchEvent");
        // Only the owner is updated while the transform runs; the callback hears of the matrix
        // once, in onTransformFinished.
        this.owner.updateMatrix(matrix);
    }

    @Override
    public void onTransformFinished(View view, Matrix matrix, TouchEvent touchEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(touchEvent, "touchEvent");
        // The owner is updated before the callback runs, so the callback finds the controller
        // already holding the final matrix.
        this.owner.updateMatrix(matrix);
        DoodleTouchController.DoodleCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onMatrixChanged(matrix);
        }
    }

    public MatrixTouchListener(DoodleTouchController owner, View view, float first, float second) {
        super(view, first, second);
        this.owner = owner;
    }

    public final DoodleTouchController owner;
}
