/*
 * Sharpens through a shader pass whose sharpness comes from setLevel and whose pixel step is
 * recomputed from each incoming frame's size.
 */
package effect.adjust;

import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.Adjustable;
import app.collage.filter.TextureFilter;
import androidx.core.math.MathUtils;

import photoeditor.collage.maker.photo.editor.R;

public final class SharpenFilter extends TextureFilter implements Adjustable {
    public SharpenFilter() {
        super(R.raw.sharpen_v, R.raw.sharpen_f);
        program.uniforms.put("sharpness", 0.0f);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        GLFramebuffer.TextureFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        program.uniforms.put("inputImageTexture", framebuffer);
        // Set on every call, so frames of different sizes get matching factors; e.g. width 1080
        // gives about 0.000926.
        program.uniforms.put("imageWidthFactor", 1.0F / (float) framebuffer.getWidth());
        program.uniforms.put("imageHeightFactor", 1.0F / (float) framebuffer.getHeight());
        program.draw(newFramebuffer, 5, 4);
        return newFramebuffer;
    }

    @Override
    public void setLevel(int level) {
        // Maps 0–100 onto 0–1.6: level 50 gives 0.8, and 200 clamps to 1.6.
        program.uniforms.put("sharpness", (float) MathUtils.clamp(level * 1.6F / 100.0F, 0.0F, 1.6F));
    }
}
