/*
 * Blends an overlay texture, wrapped from the constructor's bitmap, onto the input with the shared
 * overlay glitch shader in mode 8. Unlike the two lookup-based overlay filters, it binds its
 * bitmap as "overlayTexture" rather than "inputLutTexture". Its adjustment hooks do nothing.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchOverlayFilter extends AdjustableFilter {

    public final BitmapTexture overlayTexture;

    public GlitchOverlayFilter(Bitmap bitmap) {
        super(R.raw.single_input_v, R.raw.glitch_overlay_f);
        this.overlayTexture = BitmapTexture.wrap(bitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        BitmapTexture bitmapTexture = this.overlayTexture;
        // No overlay texture means the input comes back unchanged.
        if (bitmapTexture == null) {
            return framebuffer;
        }

        this.program.uniforms.put("overlayTexture", bitmapTexture);
        this.program.uniforms.put("inputImageTexture", framebuffer);
        this.program.uniforms.put("mode", 8.0f);

        // The draw targets a new framebuffer of the input's size, which is returned.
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
