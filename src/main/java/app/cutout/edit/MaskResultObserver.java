/*
 * Applies mask processing results to the editor. A type 1 message carrying a bitmap clears the
 * recorded paths and the mask paths, pushes a type 2 step into the history, sets the bitmap as the
 * doodle view's mask, and refreshes the undo and redo state. A type 2 message shows its text as an
 * alert.
 */
package app.cutout.edit;

import android.graphics.Bitmap;
import android.graphics.Path;

import androidx.lifecycle.Observer;
import app.databinding.CutoutEditFragmentBinding;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;

public final class MaskResultObserver implements Observer {
    public final CutoutEditFragment fragment;

    public MaskResultObserver(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public void onChanged(Object obj) {
        ProcessMessage processMessage = (ProcessMessage) obj;
        int type = processMessage.type;
        if (type == 1) {
            Bitmap bitmap = processMessage.getBitmap();
            if (bitmap != null) {
                this.fragment.pathRecorder.reset();
                this.fragment.maskPaths.reset();
                // The paths are copied after the resets, so later drawing into the recorder leaves
                // this stored step unchanged.
                StepPath stepPath = new StepPath(2, new Path(this.fragment.pathRecorder.getPreviewPath()), new Path(this.fragment.pathRecorder.getCommittedPath()));
                this.fragment.strokeHistory.pushStep(stepPath);
                ((CutoutEditFragmentBinding) this.fragment.getBinding()).doodleView.setMaskBitmap(bitmap);
                this.fragment.refreshUndoRedoState();
            }
        } else if (type == 2) {
            this.fragment.showAlert(processMessage.message);
        }
    }
}
