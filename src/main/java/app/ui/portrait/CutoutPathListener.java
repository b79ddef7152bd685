/*
 * Turns finger-drawn paths into cutout mask edits for the cut-out fragment. Begin and move events
 * forward the live screen path to the fragment's onPathMove for drawing. The fragment's
 * cutoutMode, which ToolModeObserver sets, decides the edit. On end, the stroke is mapped through
 * the fragment's inverseMatrix and widened to its painted area. That area is pushed to the tool
 * controller as a union or difference op, and a label is queued before recordOperation is called.
 */
package app.ui.portrait;

import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;

import app.cutout.edit.CutoutMode;
import app.cutout.edit.DifferencePathOp;
import app.cutout.edit.UnionPathOp;
import app.databinding.PortraitCutOutBinding;
import app.gesture.PathGestureDetector;

import com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CutoutPathListener implements PathGestureDetector.PathListener {

    public final PortraitCutOutFragment fragment;

    public CutoutPathListener(PortraitCutOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathBegin(Path path, MotionEvent event) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(event, "event");
        Log.d("CutoutEditFragment", "onPathStart: " + path + "- " + event);
        PortraitCutOutBinding portraitCutOutBinding = (PortraitCutOutBinding) this.fragment.getBinding();
        // Clears the view's anchor before the first point, so a new stroke does not carry state
        // over from the previous one.
        portraitCutOutBinding.cutoutView.resetAnchor();
        this.fragment.onPathMove(path, event);
    }

    @Override
    public void onPathEnd(Path path, MotionEvent event) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(event, "event");
        Log.d("CutoutEditFragment", "onPathEnd: " + path + "- " + event);
        // Works on a copy so the detector's own path stays in screen coordinates while the copy is
        // moved into the space the inverse matrix maps to.
        Path mappedPath = new Path(path);
        mappedPath.transform(this.fragment.inverseMatrix);
        // The live preview path is emptied because the finished stroke is now held as an op
        // instead.
        this.fragment.toolController.getCurrentPath().reset();
        Path fillPath = new Path();
        PortraitCutOutBinding portraitCutOutBinding = (PortraitCutOutBinding) this.fragment.getBinding();
        // Paint.getFillPath turns the stroke into the filled outline the current paint would draw,
        // so brush width counts toward the edited area.
        portraitCutOutBinding.cutoutView.getCurPaint().getFillPath(mappedPath, fillPath);
        PortraitCutOutFragment portraitCutOutFragment = this.fragment;
        String brushLabel = "brush";
        String outlineLabel = "outline";
        String opLabel = "eraser";
        // Eraser subtracts the area from the mask, while repair and outline both add to it.
        portraitCutOutFragment.toolController.pushMagicPath(portraitCutOutFragment.cutoutMode == CutoutMode.ERASER ? new DifferencePathOp(fillPath) : new UnionPathOp(fillPath));
        CutoutMode cutoutMode = portraitCutOutFragment.cutoutMode;
        // Maps the mode to the label queued in pendingOps: REPAIR gives "brush", OUTLINE gives
        // "outline", ERASER keeps "eraser".
        switch (cutoutMode) {
            case REPAIR: {
                opLabel = brushLabel;
                break;
            }
            case OUTLINE: {
                opLabel = outlineLabel;
                break;
            }
            case ERASER: {
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        portraitCutOutFragment.pendingOps.add(opLabel);
        this.fragment.recordOperation();
    }

    @Override
    public void onPathMove(Path path, MotionEvent event) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(event, "event");
        Log.d("CutoutEditFragment", "onPathUpdate: " + path + "- " + event);
        this.fragment.onPathMove(path, event);
    }
}
