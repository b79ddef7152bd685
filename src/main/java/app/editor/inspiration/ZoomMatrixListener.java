/*
 * Keeps the shape overlay in step with zooming and panning of the GL image view. Each new matrix
 * is copied to the overlay, and the fragment then recalculates the shape bounds.
 */
package app.editor.inspiration;

import android.graphics.Matrix;

import app.databinding.InspirationEditorBinding;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

public final class ZoomMatrixListener implements GLZoomImageView.OnMatrixChangedListener {
    public final InspirationEditorFragment fragment;

    public ZoomMatrixListener(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public final void onMatrixChanged(Matrix matrix) {
        ((InspirationEditorBinding) this.fragment.getMBinding()).shapeContainer.setImageMatrix(matrix);
        // Runs after the overlay matrix is set, so the bounds are computed from the current
        // transform.
        this.fragment.updateShapeBounds();
    }
}
