package app.template.ui2;

import com.elmerio.photoeditor.edit.opengl.filter.template.TemplatePipelineInfo;
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import app.databinding.TemplateHomeBinding;
import app.gl.frame.ColorImageSource;
import app.gl.buffer.Vec4;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pushes each pipeline update into the GL view. A null update clears the filter.
 */
public final class TemplatePipelineObserver<T> implements j0 {
    public final TemplateHomeFragment fragment;

    public TemplatePipelineObserver(TemplateHomeFragment templateHomeFragment) {
        this.fragment = templateHomeFragment;
    }

    @Override
    public void onChanged(Object o) {
        TemplatePipelineInfo templatePipelineInfo = (TemplatePipelineInfo) o;
        // Board size is compared before fragment.boardSize is overwritten. Swapping these steps
        // would make the check always see equal sizes.
        if (templatePipelineInfo != null) {
            // A new board size needs a fresh white source; otherwise only the shapes are rebuilt.
            if (!Intrinsics.areEqual((Object) templatePipelineInfo.getBoardSize(), (Object) this.fragment.boardSize)) {
                ((TemplateHomeBinding) this.fragment.getBinding()).glImageView.setSource(new ColorImageSource(new Vec4(1.0f, 1.0f, 1.0f, 1.0f), templatePipelineInfo.getBoardSize()));
                this.fragment.boardSize = templatePipelineInfo.getBoardSize();
            } else {
                TemplateHomeFragment.rebuildShapesOf(this.fragment);
            }
            // The renderer takes the new info before it is set as the filter, so the view draws
            // with current data.
            this.fragment.pipelineRenderer.a(templatePipelineInfo);
            ((TemplateHomeBinding) this.fragment.getBinding()).glImageView.setFilter(this.fragment.pipelineRenderer);
            return;
        }
        ((TemplateHomeBinding) this.fragment.getBinding()).glImageView.setFilter(null);
    }
}
