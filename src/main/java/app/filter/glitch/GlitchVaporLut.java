/*
 * Two-stage vapor effect driven only by a lookup table. A GlitchVaporPre pass applies the LUT to
 * the input frame. The glitch_vapor_f shader in mode 3 then combines that result with the original
 * frame. Each filter call creates the pre-pass and a new output framebuffer of the input's size.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.collage.filter.AdjustableFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchVaporLut extends AdjustableFilter
{
    public final BitmapTexture lutTexture;

    public GlitchVaporLut(final Bitmap lutBitmap)
    {
        super(R.raw.single_input_v, R.raw.glitch_vapor_f);

        // Create a texture from the bitmaps
        lutTexture = BitmapTexture.wrap(lutBitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer)
    {

        // Without a LUT texture, the input framebuffer is returned as is.
        if (lutTexture == null) {return framebuffer;}

        program.uniforms.put("inputImageTexture", framebuffer);


        // The single-texture constructor leaves the pre-pass overlay null, so only the LUT is
        // bound there. The pre-pass mode 3 matches the main mode.
        GlitchVaporPre prevFilter = new GlitchVaporPre(lutTexture, 3.f);
        GLFramebuffer prevFramebuffer = prevFilter.filter(framebuffer);
        program.uniforms.put("inputFilteredTexture", prevFramebuffer);

        program.uniforms.put( "mode", 3.f);
        // Width in pixels as a float, for example 720.0 for a 720-pixel-wide input.
        program.uniforms.put( "width", (float) framebuffer.getWidth());

        GLFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        // 5 is GLES20.GL_TRIANGLE_STRIP, drawn with 4 vertices.
        program.draw(newFramebuffer, 5, 4);

        return newFramebuffer;
    }


    @Override
    public void setBrightness(float x)
    {
    }

    /**
     * Brightness and contrast are ignored by this filter.
     */
    @Override
    public void setContrast(float x)
    {

    }

}
