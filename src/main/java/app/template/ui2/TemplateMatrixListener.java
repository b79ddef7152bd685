/*
 * Keeps overlay shapes aligned with a zoomable image. Each matrix change is applied to the shape
 * container, and then the fragment resyncs its viewport rectangle.
 */
package app.template.ui2;

import android.graphics.Matrix;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import app.databinding.TemplateHomeBinding;

public final class TemplateMatrixListener implements GLZoomImageView.OnMatrixChangedListener {
    public final TemplateHomeFragment fragment;

    public TemplateMatrixListener(TemplateHomeFragment templateHomeFragment) {
        this.fragment = templateHomeFragment;
    }

    @Override
    public final void onMatrixChanged(Matrix matrix) {
        ((TemplateHomeBinding) this.fragment.getBinding()).shapeContainer.transformShapes(matrix);
        // Both steps run for every change, in this order.
        this.fragment.syncViewportRect();
    }
}
