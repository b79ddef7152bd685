/*
 * Observes the selected CutoutMode and keeps the fragment in line with it. The mode is copied into
 * the fragment's editMode and into the doodle view, then the matching toolbar view is selected.
 */
package app.cutout.edit;

import androidx.lifecycle.Observer;

import app.databinding.CutoutEditFragmentBinding;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;

public final class CutoutModeObserver implements Observer<CutoutMode> {

    public final CutoutEditFragment fragment;

    public CutoutModeObserver(CutoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CutoutMode cutoutMode) {
        CutoutEditFragment cutoutEditFragment = this.fragment;
        // editMode is written first because CutoutGestureListener reads it when a stroke ends to
        // choose between outline cutting and fill strokes.
        cutoutEditFragment.editMode = cutoutMode;
        ((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).doodleView.setMode(cutoutMode);
        // Mapping: REPAIR selects tvBrush, ERASER selects tvEraser, and OUTLINE selects tvEdge.
        switch (cutoutMode) {
            case REPAIR:
                cutoutEditFragment.selectTool(((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).tvBrush);
                return;
            case ERASER:
                cutoutEditFragment.selectTool(((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).tvEraser);
                return;
            case OUTLINE:
                cutoutEditFragment.selectTool(((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).tvEdge);
                return;
            default:
                break;
        }
    }
}
