/*
 * Drawing callbacks for the paint editor's doodle view. onPathStart hides the action buttons.
 * onPathUpdate turns the stroke into a filled outline, pushes it to the path history as a union or
 * a difference, shows the buttons again and counts the stroke by mode. onClear only logs an event
 * tagged with the feature name, and onMatrixChanged does nothing beyond a null check.
 */
package app.editor.paint;

import android.graphics.Matrix;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import app.cutout.edit.CutoutMode;
import app.cutout.edit.DifferencePathOp;
import app.cutout.edit.UnionPathOp;
import app.gesture.DoodleTouchController;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PaintDrawListener implements DoodleTouchController.DoodleCallback {

    public final PaintEditorFragment fragment;

    public PaintDrawListener(PaintEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClear() {
        AnalyticsLogger.logEvent("temp_edit_zoom_operate", MapsKt.mapOf(new Pair("feature", this.fragment.getFeatureName())));
    }


    @Override
    public void onMatrixChanged(Matrix matrix) {
        Intrinsics.checkNotNullParameter(matrix, "matrix");
    }

    @Override
    public void onPathStart(Path path, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The action buttons stay hidden while a stroke is drawn and come back in
        // onPathUpdate.
        View actionGroup = this.fragment.getBinding().actionGroup;
        Intrinsics.checkNotNullExpressionValue(actionGroup, "mBinding.actionGroup");
        actionGroup.setVisibility(View.GONE);
    }

    @Override
    public void onPathUpdate(Path path, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        Path fillPath = new Path();
        // getFillPath turns the stroke into the outline it paints, using the current paint's width
        // and caps. A line drawn 20 px wide becomes a band 20 px wide along that line.
        this.fragment.getBinding().doodleView.getCurPaint().getFillPath(path, fillPath);
        // the eraser cuts the stroke out of the mask, the repair brush adds it
        this.fragment.getPathHistory()
                .pushMagicPath(this.fragment.getMode() == CutoutMode.ERASER ? new DifferencePathOp(fillPath) : new UnionPathOp(fillPath));
        View actionGroup = this.fragment.getBinding().actionGroup;
        Intrinsics.checkNotNullExpressionValue(actionGroup, "mBinding.actionGroup");
        actionGroup.setVisibility(View.VISIBLE);
        if (this.fragment.getMode() == CutoutMode.REPAIR) {
            // The brush-area event is sent only once, guarded by the fragment's flag, while the
            // brush counter below rises on each call.
            if (!this.fragment.getBrushAreaReported()) {
                AnalyticsLogger.logEvent("temp_brush_area");
                this.fragment.setBrushAreaReported(true);
            }

            this.fragment.setBrushCount(this.fragment.getBrushCount() + 1);
            this.fragment.getOperations().add("brush");
        } else {
            // Every mode other than REPAIR is counted here as an eraser stroke.
            this.fragment.setEraserCount(this.fragment.getEraserCount() + 1);
            this.fragment.getOperations().add("eraser");
        }

    }
}
