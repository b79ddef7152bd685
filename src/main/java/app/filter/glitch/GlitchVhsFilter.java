/*
 * VHS-style glitch drawn in one shader pass that samples the input and a lookup texture wrapped
 * from the constructor's bitmap. The frame's aspect ratio is recomputed and passed to the shader
 * on each call, so it follows the size of every framebuffer filtered. The adjustment hooks leave
 * the program unchanged.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchVhsFilter extends AdjustableFilter {

    public final BitmapTexture lutTexture;

    public GlitchVhsFilter(Bitmap bitmap) {
        super(R.raw.single_input_v, R.raw.glitch_vhs_f);
        this.lutTexture = BitmapTexture.wrap(bitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        BitmapTexture bitmapTexture = this.lutTexture;
        // Without a lookup texture nothing is drawn and the input is returned.
        if (bitmapTexture == null) {
            return framebuffer;
        }
        this.program.uniforms.put("inputLutTexture", bitmapTexture);

        ShaderProgram shaderProgram = this.program;
        // Float division, so a 1080x1920 frame gives 0.5625 where integer division would give 0.
        float width = (float)framebuffer.getWidth() / (float)framebuffer.getHeight();
        shaderProgram.uniforms.put("aspectRatio", width);
        this.program.uniforms.put("inputImageTexture", framebuffer);

        GLFramebuffer.TextureFramebuffer framebuffer2 = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.program.draw(framebuffer2, 5, 4);
        return framebuffer2;
    }

    @Override
    public void setBrightness(float f) {
    }

    @Override
    public void setContrast(float f) {
    }
}
