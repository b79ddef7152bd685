/*
 * Links pinch and drag transforms on a view to the cut-out fragment's image matrix. The base
 * TransformAnimator works out the matrix within the given minimum and maximum scale. Both the
 * per-step and the finishing callback pass the matrix to updateImageMatrix, so the result at the
 * end of a gesture matches the one shown during it.
 */
package app.ui.portrait;

import android.graphics.Matrix;
import android.view.View;

import app.ui.widget.transform.TouchEvent;
import app.ui.widget.transform.TransformAnimator;

import com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MatrixTouchListener extends TransformAnimator {

    public final PortraitCutOutFragment fragment;

    public MatrixTouchListener(PortraitCutOutFragment fragment, View view, float minScale, float maxScale) {
        super(view, minScale, maxScale);
        this.fragment = fragment;
    }

    @Override
    public void applyTransform(View view, Matrix matrix, TouchEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(event, "touchEvent");
        this.fragment.updateImageMatrix(matrix);
    }

    @Override
    public void onTransformFinished(View view, Matrix matrix, TouchEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(event, "touchEvent");
        this.fragment.updateImageMatrix(matrix);
    }
}
