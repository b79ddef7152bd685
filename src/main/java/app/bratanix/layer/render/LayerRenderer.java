package app.bratanix.layer.render;

import app.face.FaceResultHolder;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.bratanix.layer.BrataNixAnimator;
import sticker.layer.Layer;

/**
 * Draws one sticker layer into the framebuffer. BrataNixFilter picks the implementation by
 * layer zone.
 */
public interface LayerRenderer {
    void render(ShaderProgram shaderProgram, GLFramebuffer gLFramebuffer, FaceResultHolder humanFaceActionResult, BrataNixAnimator brataNixLayerImageHelper, Layer layer);
}
