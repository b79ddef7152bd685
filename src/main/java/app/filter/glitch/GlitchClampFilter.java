/*
 * Draws the input through a glitch shader together with a lookup texture made from the
 * constructor's bitmap. Only the contrast hook has an effect: it writes "intensityX", whose
 * default is 0.4. setBrightness leaves the program unchanged.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchClampFilter extends AdjustableFilter {

    public final BitmapTexture lutTexture;

    public GlitchClampFilter(Bitmap bitmap) {
        super(R.raw.single_input_v, R.raw.glitch_clamp_f);
        this.lutTexture = BitmapTexture.wrap(bitmap);
        this.program.uniforms.put("intensityX", 0.4f);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // A null lookup texture short-circuits to the input framebuffer itself.
        if (this.lutTexture == null) {
            return framebuffer;
        }
        this.program.uniforms.put("inputImageTexture", framebuffer);
        this.program.uniforms.put("inputLutTexture", this.lutTexture);

        // Each call draws into a fresh framebuffer of the input's size, taken from the current GL
        // context.
        GLFramebuffer.TextureFramebuffer framebuffer2 = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.program.draw(framebuffer2, 5, 4);
        return framebuffer2;
    }

    @Override
    public void setBrightness(float f) {
    }

    @Override
    public void setContrast(float f) {
        this.program.uniforms.put("intensityX", f);
    }
}
