/*
 * Blends an overlay texture and a lookup-table texture into the input frame with the
 * glitch_overlay_f shader in mode 13. Unlike the other overlay filters, it also keeps the source
 * bitmaps as public fields next to their textures. Each filter call binds the textures and the
 * input, renders into a new framebuffer of the same size and returns it.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.collage.filter.AdjustableFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchOverlayPair extends AdjustableFilter
{
    public final BitmapTexture overlayTexture;
    public final BitmapTexture lutTexture;
	/**
	 * The bitmaps given to the constructor are stored here as passed, so callers can read them
	 * back after construction.
	 */
	public final Bitmap overlayBitmap;
    public final Bitmap lutBitmap;

    public GlitchOverlayPair(final Bitmap overlayBitmap, final Bitmap lutBitmap)
    {
        super(R.raw.single_input_v, R.raw.glitch_overlay_f);

		this.overlayBitmap = overlayBitmap;
        this.lutBitmap = lutBitmap;

        // Create a texture from the bitmaps
        this.overlayTexture = BitmapTexture.wrap(this.overlayBitmap);
        this.lutTexture = BitmapTexture.wrap(this.lutBitmap);
    }

	@Override
    public GLFramebuffer filter(GLFramebuffer framebuffer)
    {

        // If either texture is null, the filter passes the input framebuffer through untouched.
        if (overlayTexture != null && lutTexture != null)
        {
            // Bind the textures to the uniforms
            program.uniforms.put("overlayTexture", overlayTexture);
            program.uniforms.put("inputLutTexture", lutTexture);
            program.uniforms.put("inputImageTexture", framebuffer);
            // Mode 13 selects this variant of the shared overlay shader.
            program.uniforms.put( "mode", 13.0f);
            GLFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

            // 5 is GLES20.GL_TRIANGLE_STRIP; 4 vertices are drawn into the fresh framebuffer.
            program.draw(newFramebuffer, 5, 4);

            framebuffer = newFramebuffer;

        }
        return framebuffer;
    }


	/**
	 * No adjustable parameters: brightness and contrast calls are ignored.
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
