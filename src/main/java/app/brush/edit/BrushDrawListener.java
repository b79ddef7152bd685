/*
 * Turns finger strokes on the brush canvas into editor state. When a stroke begins, it resets the
 * paint brush view, adds a brush path through the fragment and hides the color list and action
 * buttons. While the undo history is not idle, each move updates the history's current path and
 * the cursor point. On end, a copy of the path mapped by inverseMatrix is committed as an effect
 * path. The controls and undo/redo buttons are then restored.
 */
package app.brush.edit;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;
import com.elmerio.photoeditor.edit.ui.brush.BrushSticker;

import app.databinding.BrushEditorBinding;
import app.gesture.PathGestureDetector;

import kotlin.jvm.internal.Intrinsics;

public final class BrushDrawListener implements PathGestureDetector.PathListener {
    public final BrushEditorFragment fragment;

    public BrushDrawListener(BrushEditorFragment brushEditorFragment) {
        this.fragment = brushEditorFragment;
    }

    @Override
    public void onPathBegin(Path path, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        ((BrushEditorBinding) this.fragment.getBinding()).paintBrushView.reset();
        this.fragment.addBrushPath();
        // The color list and action group stay hidden for the whole stroke; onPathEnd decides
        // whether the color list comes back.
        this.fragment.setColorListVisible(false);
        View view = ((BrushEditorBinding) this.fragment.getBinding()).actionGroup;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.actionGroup");
        view.setVisibility(View.GONE);
    }

    @Override
    public void onPathEnd(Path path, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The stroke is recorded only when undoHistory is not idle; otherwise the end merely
        // restores the controls.
        if (!this.fragment.undoHistory.isIdle()) {
            // The gesture path is in view coordinates. Copying it before transforming by
            // inverseMatrix leaves the detector's own path untouched and gives image coordinates.
            Path imagePath = new Path(path);
            imagePath.transform(this.fragment.inverseMatrix);
            BrushEditorFragment brushEditorFragment = this.fragment;
            BrushPathBase effectPath = brushEditorFragment.createEffectPaint();
            // createEffectPaint may return null; then nothing is committed, though the selected
            // sticker's index is still recorded below.
            if (effectPath != null) {
                effectPath.path.set(imagePath);
                brushEditorFragment.undoHistory.commitPath(effectPath);
            }
            // recordLastIndex runs for any selected sticker whether or not a path was committed.
            BrushSticker selectedSticker = this.fragment.selectedSticker();
            if (selectedSticker != null) {
                selectedSticker.recordLastIndex();
            }
        }
        BrushEditorFragment brushEditorFragment = this.fragment;
        boolean colorsVisible;
        // The color list returns only for an item that has an icon while the eraser is off. An
        // icon-less item, or a selected eraser, keeps it hidden.
        if (!brushEditorFragment.isSelectedItemWithoutIcon()) {
            ImageView imageView = ((BrushEditorBinding) this.fragment.getBinding()).imgEraser;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgEraser");
            if (!imageView.isSelected()) {
                colorsVisible = true;
            } else {
                colorsVisible = false;
            }
        } else {
            colorsVisible = false;
        }
        brushEditorFragment.setColorListVisible(colorsVisible);
        View view = ((BrushEditorBinding) this.fragment.getBinding()).actionGroup;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.actionGroup");
        // The action buttons always return when a stroke ends.
        view.setVisibility(View.VISIBLE);
        // The undo/redo buttons are refreshed last, after any commit, so they reflect the updated
        // history.
        this.fragment.updateUndoRedoButtons();
    }

    @Override
    public void onPathMove(Path path, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!this.fragment.undoHistory.isIdle()) {
            // Each move hands the history the whole gesture path plus inverseMatrix. The cursor
            // point is set from the raw event x and y, which are in view coordinates.
            this.fragment.undoHistory.transformCurrentPath(path, this.fragment.inverseMatrix);
            ((BrushEditorBinding) this.fragment.getBinding()).paintBrushView.setCurPoint(new PointF(motionEvent.getX(), motionEvent.getY()));
        }
    }
}
