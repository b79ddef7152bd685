/*
 * Applies each new template pipeline to the inspiration editor's GL view. When the board size
 * changes, the view's source becomes a solid white image of the new size and the stored size is
 * updated. When the size is unchanged, the shapes are rebuilt instead. In both cases the picture
 * cache is cleared, the pipeline is set and the renderer becomes the view's filter. A null
 * pipeline removes the filter.
 */
package app.editor.inspiration;

import android.util.Log;

import app.databinding.InspirationEditorBinding;
import app.gl.frame.ColorImageSource;
import app.gl.buffer.Vec4;

import com.elmerio.photoeditor.edit.opengl.filter.template.TemplatePipelineInfo;
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatePipelineObserver implements Observer<TemplatePipelineInfo> {
    public final InspirationEditorFragment fragment;

    public TemplatePipelineObserver(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public void onChanged(TemplatePipelineInfo templatePipelineInfo) {
        if (templatePipelineInfo != null) {
            Log.d("InspirationEditor", "currentTemplatePipeline: observe");
            // A null stored imageSize differs from any non-null board size, so the first pipeline
            // takes the size-change branch.
            if (!Intrinsics.areEqual(templatePipelineInfo.getBoardSize(), this.fragment.imageSize)) {
                ((InspirationEditorBinding) this.fragment.getMBinding()).showImg.clearSource();
                ((InspirationEditorBinding) this.fragment.getMBinding()).showImg.setSource(new ColorImageSource(new Vec4(1.0f, 1.0f, 1.0f, 1.0f), templatePipelineInfo.getBoardSize()));
                this.fragment.imageSize = templatePipelineInfo.getBoardSize();
            } else {
                Log.d("InspirationEditor", "currentTemplatePipeline: initShapes");
                this.fragment.rebuildShapes();
            }
            // Cleared before the new pipeline is set, so pictures cached for the old pipeline are
            // not reused.
            this.fragment.pipelineRenderer.clearPictureCache();
            this.fragment.pipelineRenderer.setPipeline(templatePipelineInfo);
            ((InspirationEditorBinding) this.fragment.getMBinding()).showImg.setFilter(this.fragment.pipelineRenderer);
        } else {
            ((InspirationEditorBinding) this.fragment.getMBinding()).showImg.setFilter(null);
        }
    }
}
