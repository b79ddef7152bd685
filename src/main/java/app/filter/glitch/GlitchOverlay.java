/*
 * Blends a single overlay texture into the input frame with the glitch_overlay_f shader in mode 9,
 * without a lookup table. The constructor wraps the overlay bitmap once. Each filter call binds it
 * with the input and renders into a new framebuffer of the same size.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.collage.filter.AdjustableFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchOverlay extends AdjustableFilter
{
    public final BitmapTexture overlayTexture;

    public GlitchOverlay(final Bitmap overlayBitmap)
    {
        super(R.raw.single_input_v, R.raw.glitch_overlay_f);

        // Create a texture from the bitmaps
        overlayTexture = BitmapTexture.wrap(overlayBitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer)
    {

        // Without an overlay texture, the input framebuffer is returned and no draw happens.
        if (overlayTexture == null) { return framebuffer; }

        // Bind the textures to the uniforms
        program.uniforms.put("overlayTexture", overlayTexture);
        program.uniforms.put("inputImageTexture", framebuffer);
        // Only the overlay and the input are bound here; mode 9 is the only value in these files
        // that uses the overlay shader with no inputLutTexture.
        program.uniforms.put( "mode", 9.0f);
        GLFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        program.draw(newFramebuffer, 5, 4);

        return newFramebuffer;
    }


    /**
     * Both adjustment hooks do nothing for this filter.
     */
    @Override
    public void setBrightness(float x)
    {
    }

    @Override
    public void setContrast(float x)
    {

    }

}
