/*
 * Runs the shared overlay glitch shader with a lookup texture from the constructor's bitmap and
 * mode 12. It differs from GlitchLutOverlayFilter only in that mode value, and neither adjustment
 * hook changes the program.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchLutOverlayAltFilter extends AdjustableFilter {

    public final BitmapTexture lutTexture;

    public GlitchLutOverlayAltFilter(Bitmap bitmap) {
        super(R.raw.single_input_v, R.raw.glitch_overlay_f);
        this.lutTexture = BitmapTexture.wrap(bitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        BitmapTexture bitmapTexture = this.lutTexture;
        // Without a lookup texture the filter passes its input through and draws nothing.
        if (bitmapTexture == null) {
            return framebuffer;
        }
        this.program.uniforms.put("inputLutTexture", bitmapTexture);
        this.program.uniforms.put("inputImageTexture", framebuffer);
        this.program.uniforms.put("mode", 12.0f);

        // The result is a new framebuffer of the input's size, taken from the current GL context,
        // and it is handed back to the caller.
        GLFramebuffer.TextureFramebuffer textureFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.program.draw(textureFramebuffer, 5, 4);
        return textureFramebuffer;
    }

    @Override
    public void setBrightness(float f) {
    }

    @Override
    public void setContrast(float f) {
    }
}
