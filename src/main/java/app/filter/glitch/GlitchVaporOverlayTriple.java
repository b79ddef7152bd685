/*
 * Builds a two-stage vapor effect in mode 1. A GlitchVaporPre pass applies the first overlay and
 * the LUT to a copy of the input frame. The glitch_vapor_f shader then combines that filtered
 * image with the original frame and both overlays. The source bitmaps are kept as public fields,
 * and their textures are made once in the constructor.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.collage.filter.AdjustableFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchVaporOverlayTriple extends AdjustableFilter
{
    public final BitmapTexture overlayTexture;
    public final BitmapTexture overlayTexture2;
    public final BitmapTexture lutTexture;
	/**
	 * These hold the bitmaps exactly as passed to the constructor, next to the textures built from
	 * them.
	 */
	public final Bitmap overlayBitmap;
    public final Bitmap overlay2Bitmap;
    public final Bitmap lutBitmap;

    public GlitchVaporOverlayTriple(final Bitmap overlayBitmap, final Bitmap overlay2Bitmap, final Bitmap lutBitmap)
    {
        super(R.raw.single_input_v, R.raw.glitch_vapor_f);

		this.overlayBitmap = overlayBitmap;
        this.overlay2Bitmap = overlay2Bitmap;
        this.lutBitmap = lutBitmap;

        // Create a texture from the bitmaps
        overlayTexture = BitmapTexture.wrap(this.overlayBitmap);
        overlayTexture2 = BitmapTexture.wrap(this.overlay2Bitmap);
        lutTexture = BitmapTexture.wrap(this.lutBitmap);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer)
    {

        // Every texture must be present; if any is null, the call returns the input framebuffer
        // without drawing.
        if (overlayTexture != null && overlayTexture2 != null && lutTexture != null)
        {
            // Bind the textures to the uniforms
            program.uniforms.put("overlayTexture", overlayTexture);
            program.uniforms.put("overlayTexture2", overlayTexture2);
            program.uniforms.put("inputImageTexture", framebuffer);


            // Pre-pass runs on a copy of the input
            GlitchVaporPre prevFilter = new GlitchVaporPre(overlayTexture, lutTexture, 1.f);
            // The pre-pass reads from framebuffer.copy() instead of the input itself, while the
            // main pass still samples the original through inputImageTexture.
            GLFramebuffer prevFramebuffer = prevFilter.filter(framebuffer.copy());
            program.uniforms.put("inputFilteredTexture", prevFramebuffer);



            // Mode 1 is set after the pre-pass so that the main program draws with its own mode.
            program.uniforms.put( "mode", 1.f);

            GLFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

            // 5 is GLES20.GL_TRIANGLE_STRIP; 4 vertices are drawn into the new framebuffer.
            program.draw(newFramebuffer, 5, 4);

            framebuffer = newFramebuffer;

        }
        return framebuffer;
    }


    /**
     * No adjustable parameters: both hooks are empty.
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
