/*
 * Runs the overlay glitch shader over the input with a lookup texture wrapped from the
 * constructor's bitmap, selecting mode 6; GlitchLutOverlayAltFilter is the same pass with mode 12.
 * Brightness and contrast calls leave the program untouched.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchLutOverlayFilter extends AdjustableFilter {

    public final BitmapTexture lutTexture;

    public GlitchLutOverlayFilter(Bitmap bitmap) {
        super(R.raw.single_input_v, R.raw.glitch_overlay_f);
        this.lutTexture = BitmapTexture.wrap(bitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        BitmapTexture bitmapTexture = this.lutTexture;
        // A null texture returns the input framebuffer itself, with no draw.
        if (bitmapTexture == null) {
            return framebuffer;
        }
        this.program.uniforms.put("inputLutTexture", bitmapTexture);
        this.program.uniforms.put("inputImageTexture", framebuffer);
        this.program.uniforms.put("mode", 6.0f);

        // Output lands in a new framebuffer sized like the input, obtained from the current GL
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
    }
}
