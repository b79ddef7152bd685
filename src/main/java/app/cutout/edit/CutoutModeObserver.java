package app.cutout.edit;

import android.widget.TextView;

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
        // editMode is stored first; onPathEnd reads it to choose outline or brush handling.
        cutoutEditFragment.editMode = cutoutMode;
        ((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).doodleView.setMode(cutoutMode);
        // Highlights the matching tool: REPAIR selects tvBrush and OUTLINE selects tvEdge.
        switch (cutoutMode) {
            case REPAIR:
                TextView textView = ((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).tvBrush;
                cutoutEditFragment.selectTool(textView);
                return;
            case ERASER:
                TextView textView2 = ((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).tvEraser;
                cutoutEditFragment.selectTool(textView2);
                return;
            case OUTLINE:
                TextView textView3 = ((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).tvEdge;
                cutoutEditFragment.selectTool(textView3);
                return;
            // Not reached; only three constants exist.
            default:
                break;
        }
    }
}
