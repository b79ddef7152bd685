/*
 * Runs the feather fragment shader over a framebuffer, with the feather size fixed at construction
 * and the texel steps recomputed on every filter call from the input size.
 */
package app.collage.filter;

import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class FeatherFilter extends ShaderFilter {
    public FeatherFilter(int size, int flags) {
        super(R.raw.single_input_v, R.raw.feather_f);

        // bit 0 of flags selects the default size
        int featherSize = (flags & 1) != 0 ? 10 : size;

        renderPass.uniforms.put("size", featherSize);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // The texel steps are the reciprocal of the size, so a 500-pixel-wide input gives 0.002.
        // They are set on every call because successive inputs may differ in size.
        renderPass.uniforms.put("texelWidthOffset", 1f / framebuffer.getWidth());
        renderPass.uniforms.put("texelHeightOffset", 1f / framebuffer.getHeight());

        var fbo = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        renderPass.uniforms.put("inputImageTexture", framebuffer);
        renderPass.draw(fbo, 5, 4);

        return fbo;
    }
}
