/*
 * Keeps the overlaid shapes aligned with the zoomable image. Each time the GL zoom view's matrix
 * changes, the same matrix is applied to the shape container.
 */
package editor.fit.background;

import android.graphics.Matrix;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

public final class MatrixChangeListener implements GLZoomImageView.OnMatrixChangedListener {
   public final FitEditorFragment fragment;

   public MatrixChangeListener(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onMatrixChanged(Matrix matrix) {
      fragment.getBinding().shapeContainer.transformShapes(matrix);
   }
}
