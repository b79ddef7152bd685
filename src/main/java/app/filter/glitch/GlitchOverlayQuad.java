/*
 * Feeds two overlay textures and two lookup-table textures into the glitch_overlay_f shader in
 * mode 3, together with the input frame, in one render pass. The four bitmaps are wrapped once in
 * the constructor. Each filter call binds the four textures with the input, draws into a new
 * framebuffer of the input's size and returns it.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.collage.filter.AdjustableFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchOverlayQuad extends AdjustableFilter
{
    public final BitmapTexture overlayTexture;
    public final BitmapTexture lutTexture;
    public final BitmapTexture overlayTexture2;
    public final BitmapTexture lutTexture2;

    /**
     * Parameter order is overlay, second overlay, LUT, second LUT, which differs from the field
     * order; swapping arguments would bind an image to the wrong uniform.
     */
    public GlitchOverlayQuad(final Bitmap overlayBitmap, final Bitmap overlay2Bitmap, final Bitmap lutBitmap, final Bitmap lut2Bitmap)
    {
        super(R.raw.single_input_v, R.raw.glitch_overlay_f);

        // Create a texture from the bitmaps
        overlayTexture = BitmapTexture.wrap(overlayBitmap);
        lutTexture = BitmapTexture.wrap(lutBitmap);

        overlayTexture2 = BitmapTexture.wrap(overlay2Bitmap);
        lutTexture2 = BitmapTexture.wrap(lut2Bitmap);
        
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer)
    {

        // All four textures must be non-null. If any one is missing, nothing is drawn and the
        // input framebuffer is returned.
        if (overlayTexture != null && lutTexture != null && overlayTexture2 != null && lutTexture2 != null)
        {
            // Bind the textures to the uniforms
            program.uniforms.put("overlayTexture", overlayTexture);
            program.uniforms.put("inputLutTexture", lutTexture);

            // The second pair uses their own uniform names, so the shader can sample all four
            // textures in the same pass.
            program.uniforms.put("overlayTexture2", overlayTexture2);
            program.uniforms.put("inputLutTexture2", lutTexture2);
            
            program.uniforms.put("inputImageTexture", framebuffer);
            // Mode 3 selects the two-overlay, two-LUT variant of the shared shader.
            program.uniforms.put( "mode", 3.0f);
            GLFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

            // 5 is GLES20.GL_TRIANGLE_STRIP, drawn with 4 vertices.
            program.draw(newFramebuffer, 5, 4);

            framebuffer = newFramebuffer;

        }
        return framebuffer;
    }


    /**
     * Brightness and contrast are not used by this filter.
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
