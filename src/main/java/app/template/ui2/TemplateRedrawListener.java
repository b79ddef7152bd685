/*
 * Redraws the shape overlay each time the image view reports that its pipeline has finished.
 */
package app.template.ui2;

import com.elmerio.photoeditor.edit.opengl.GLImageView;
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import app.databinding.TemplateHomeBinding;

public final class TemplateRedrawListener implements GLImageView.PipelineListener {
    public final TemplateHomeFragment fragment;

    public TemplateRedrawListener(TemplateHomeFragment templateHomeFragment) {
        this.fragment = templateHomeFragment;
    }

    /**
     * postInvalidate is used because, unlike invalidate, it may be called from a thread other than
     * the UI thread.
     */
    @Override
    public final void onPipelineFinished() {
        ((TemplateHomeBinding) this.fragment.getBinding()).shapeContainer.postInvalidate();
    }
}
