/*
 * Reacts to pipeline updates for the template screen. A null value removes the image filter. A
 * non-null value first either replaces the base image or rebuilds shapes, depending on whether the
 * board size changed, and then installs the fragment's pipeline renderer, holding the new
 * pipeline, as the view's filter.
 */
package app.template.ui2;

import com.elmerio.photoeditor.edit.opengl.filter.template.TemplatePipelineInfo;
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import app.databinding.TemplateHomeBinding;
import app.gl.frame.ColorImageSource;
import app.gl.buffer.Vec4;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatePipelineObserver implements Observer<TemplatePipelineInfo> {
    public final TemplateHomeFragment fragment;

    public TemplatePipelineObserver(TemplateHomeFragment templateHomeFragment) {
        this.fragment = templateHomeFragment;
    }

    @Override
    public void onChanged(TemplatePipelineInfo templatePipelineInfo) {
        if (templatePipelineInfo != null) {
            // A new board size needs a fresh white source; otherwise only the shapes are rebuilt.
            if (!Intrinsics.areEqual(templatePipelineInfo.getBoardSize(), this.fragment.getBoardSize())) {
                ((TemplateHomeBinding) this.fragment.getBinding()).showImg.setSource(new ColorImageSource(new Vec4(1.0f, 1.0f, 1.0f, 1.0f), templatePipelineInfo.getBoardSize()));
                // Storing the new size makes the next update with the same board take the
                // rebuildShapes branch instead.
                this.fragment.setBoardSize(templatePipelineInfo.getBoardSize());
            } else {
                this.fragment.rebuildShapes();
            }
            // The pipeline is set on the renderer before the renderer is handed to the view as its
            // filter.
            this.fragment.getPipelineRenderer().setPipeline(templatePipelineInfo);
            ((TemplateHomeBinding) this.fragment.getBinding()).showImg.setFilter(this.fragment.getPipelineRenderer());
            return;
        }
        ((TemplateHomeBinding) this.fragment.getBinding()).showImg.setFilter(null);
    }
}
