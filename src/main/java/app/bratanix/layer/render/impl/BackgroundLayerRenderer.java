/*
 * Fills the background slot of BrataNixFilter's renderer map so layers in that zone find a
 * renderer, though its render body is empty.
 */
package app.bratanix.layer.render.impl;

import app.face.FaceResultHolder;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.bratanix.layer.BrataNixAnimator;
import app.bratanix.layer.render.LayerRendererBase;
import sticker.layer.Layer;

public final class BackgroundLayerRenderer extends LayerRendererBase {
    /**
     * The animator is not called, so background layers never fetch frames.
     */
    @Override
    public void render(ShaderProgram program, GLFramebuffer framebuffer, FaceResultHolder humanAction, BrataNixAnimator brataNixLayerImageHelper, Layer stickerLayerInfoModel) {
        // Background layers draw nothing.
    }
}
