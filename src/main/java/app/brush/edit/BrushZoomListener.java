/*
 * Pan and zoom handler for the brush canvas, built on TransformAnimator. When a transform starts
 * it logs temp_edit_zoom_operate with the feature name. It hands the matrix to the fragment's
 * applyCanvasMatrix both on every update and when the gesture finishes.
 */
package app.brush.edit;

import android.graphics.Matrix;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;

import app.ui.widget.transform.TouchEvent;
import app.ui.widget.transform.TransformAnimator;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class BrushZoomListener extends TransformAnimator {
    public final BrushEditorFragment fragment;

    public BrushZoomListener(BrushEditorFragment brushEditorFragment, View view, float f, float f2) {
        super(view, f, f2);
        this.fragment = brushEditorFragment;
    }

    @Override
    public void onTransformStart() {
        AnalyticsLogger.logEvent("temp_edit_zoom_operate", MapsKt.mapOf(new Pair("feature", this.fragment.getFeatureName())));
    }

    @Override
    public void applyTransform(View view, Matrix matrix, TouchEvent touchEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(touchEvent, "touchEvent");
        this.fragment.applyCanvasMatrix(matrix);
    }

    @Override
    public void onTransformFinished(View view, Matrix matrix, TouchEvent touchEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(touchEvent, "touchEvent");
        // The finish is handled the same way as an update, so the canvas ends on the matrix
        // delivered here.
        this.fragment.applyCanvasMatrix(matrix);
    }
}
