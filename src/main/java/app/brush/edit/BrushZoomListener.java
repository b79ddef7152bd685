package app.brush.edit;

import android.graphics.Matrix;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;

import app.ui.widget.transform.TouchEvent;
import app.ui.widget.transform.TransformAnimator;

import common.util.AnalyticsLogger;

import r.Pair;
import r.z.c.Intrinsics;

/**
 * Pans and zooms the brush canvas, and logs one zoom event for each gesture.
 */
public final class BrushZoomListener extends TransformAnimator {
    public final BrushEditorFragment fragment;

    public BrushZoomListener(BrushEditorFragment brushEditorFragment, View view, float f, float f2) {
        super(view, f, f2);
        this.fragment = brushEditorFragment;
    }

    @Override
    public void onTransformStart() {
        AnalyticsLogger.logEvent("temp_edit_zoom_operate", AnalyticsLogger.mapOf(new Pair("feature", this.fragment.getFeatureName())));
    }

    @Override
    public void applyTransform(View view, Matrix matrix, TouchEvent touchEvent) {
        Intrinsics.c(view, "view");
        Intrinsics.c(matrix, "matrix");
        Intrinsics.c(touchEvent, "touchEvent");
        // The same matrix is applied during the gesture and again at its end, so both states
        // match.
        BrushEditorFragment.applyCanvasMatrix(this.fragment, matrix);
    }

    @Override
    public void onTransformFinished(View view, Matrix matrix, TouchEvent touchEvent) {
        Intrinsics.c(view, "view");
        Intrinsics.c(matrix, "matrix");
        Intrinsics.c(touchEvent, "touchEvent");
        BrushEditorFragment.applyCanvasMatrix(this.fragment, matrix);
    }
}
