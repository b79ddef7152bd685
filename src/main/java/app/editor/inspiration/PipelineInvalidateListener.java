/*
 * Callback for when the GL image view finishes its render pipeline. It logs and then schedules a
 * redraw of the shape overlay with postInvalidate, which, unlike invalidate, may be called off the
 * UI thread. This lets the overlay catch up with the newly rendered frame.
 */
package app.editor.inspiration;

import android.util.Log;

import app.databinding.InspirationEditorBinding;

import com.elmerio.photoeditor.edit.opengl.GLImageView;
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

public final class PipelineInvalidateListener implements GLImageView.PipelineListener {
    public final InspirationEditorFragment fragment;

    public PipelineInvalidateListener(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public final void onPipelineFinished() {
        Log.d("InspirationEditor", "setPipelineListener");
        ((InspirationEditorBinding) this.fragment.getMBinding()).shapeContainer.postInvalidate();
    }
}
