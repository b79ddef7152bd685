/*
 * Scales a framebuffer to fit within a maximum width and height while keeping its aspect ratio, by
 * drawing it with the pass-through shader into a framebuffer of the computed size.
 */
package app.collage.filter;

import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class LimitSizeFilter extends ShaderFilter {
    public final int maxWidth;
    public final int maxHeight;

    public LimitSizeFilter(int maxWidth, int maxHeight) {
        super(R.raw.single_input_v, R.raw.pass_through_f);

        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        float scale = this.maxWidth * 1.0F / framebuffer.getWidth();
        float heightScale = this.maxHeight * 1.0F / framebuffer.getHeight();
        // The smaller ratio wins so that both sides fit. 4000×3000 into 2048×2048 gives ratios
        // 0.512 and 0.683, so 0.512 and a 2048×1536 result. Smaller inputs are scaled up, because
        // the ratio can exceed 1.
        if (scale > heightScale) {
            scale = heightScale;
        }

        int newWidth = (int) (framebuffer.getWidth() * scale);
        int newHeight = (int) (framebuffer.getHeight() * scale);
        // Truncation can round a thin side down to 0, which is rejected here instead of requesting
        // an empty framebuffer.
        if (newWidth == 0 || newHeight == 0) {
            throw (new IllegalArgumentException("LimitSizeFilter cannot create 0 width or 0 height framebuffer"));
        }

        var newFramebuffer = GLContextManager.current().obtainFramebuffer(newWidth, newHeight);

        renderPass.uniforms.put("inputImageTexture", framebuffer);
        renderPass.draw(newFramebuffer, 5, 4);

        return newFramebuffer;
    }
}
