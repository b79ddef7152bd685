/*
 * Renders a two-stage vapor effect. A GlitchVaporPre pass first applies the overlay and the LUT to
 * the input frame. The glitch_vapor_f shader in mode 2 then combines that result with the original
 * frame and both overlays. The textures are wrapped once in the constructor, and each filter call
 * builds a new pre-pass and returns a new framebuffer the same size as the input.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.collage.filter.AdjustableFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchVaporDualOverlay extends AdjustableFilter
{
    public final BitmapTexture overlayTexture;
    public final BitmapTexture overlayTexture2;
    public final BitmapTexture lutTexture;

    public GlitchVaporDualOverlay(final Bitmap overlayBitmap, final Bitmap overlay2Bitmap, final Bitmap lutBitmap)
    {
        super(R.raw.single_input_v, R.raw.glitch_vapor_f);

        // Create a texture from the bitmaps
        overlayTexture = BitmapTexture.wrap(overlayBitmap);
        overlayTexture2 = BitmapTexture.wrap(overlay2Bitmap);
        lutTexture = BitmapTexture.wrap(lutBitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer)
    {

        // All three textures are needed; if any is null, the input framebuffer is returned
        // unchanged.
        if (overlayTexture != null && overlayTexture2 != null && lutTexture != null)
        {
            // Bind the textures to the uniforms
            program.uniforms.put("overlayTexture", overlayTexture);
            program.uniforms.put("overlayTexture2", overlayTexture2);
            // The original frame is bound alongside the pre-pass result, so the final shader sees
            // both the unprocessed and the filtered image.
            program.uniforms.put("inputImageTexture", framebuffer);


            // Pre-pass output is passed to the shader as a separate input
            GlitchVaporPre prevFilter = new GlitchVaporPre(overlayTexture, lutTexture, 2.f);
            // The pre-pass reads the original framebuffer without copying it and returns a
            // separate framebuffer, so the input is still intact for the main pass.
            GLFramebuffer prevFramebuffer = prevFilter.filter(framebuffer);
            program.uniforms.put("inputFilteredTexture", prevFramebuffer);



            program.uniforms.put( "mode", 2.f);
            // The pixel width is passed as a float, for example 1080.0 for a 1080-pixel-wide
            // frame.
            program.uniforms.put( "width", (float) framebuffer.getWidth());

            GLFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

            // 5 is GLES20.GL_TRIANGLE_STRIP; 4 vertices are drawn.
            program.draw(newFramebuffer, 5, 4);

            framebuffer = newFramebuffer;

        }
        return framebuffer;
    }


    /**
     * No adjustable parameters; these calls are ignored.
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
