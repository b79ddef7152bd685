/*
 * Provides the first pass for the vapor filters. It applies a LUT texture, and an overlay texture
 * if one was given, to the input frame with the glitch_vapor_pre_f shader, and returns a new
 * framebuffer of the same size. Callers build one per frame with a mode value that matches their
 * own main pass: 1, 2 or 3.
 */
package app.filter.glitch;

import android.opengl.GLES20;

import app.collage.filter.AdjustableFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchVaporPre extends AdjustableFilter
{
    public BitmapTexture lutTexture;
    public BitmapTexture overlayTexture;

    /**
     * Sent to the shader as the "mode" uniform, not under its own name.
     */
    public float intensity;

    /**
     * LUT-only form: the overlay texture stays null, so filter binds no overlay.
     */
    public GlitchVaporPre(BitmapTexture lutBitmap, float intensity)
    {
        super(R.raw.single_input_v, R.raw.glitch_vapor_pre_f);

        lutTexture = lutBitmap;
        this.intensity = intensity;

    }


    /**
     * The overlay comes first and the LUT second in this constructor, the reverse of the field
     * order.
     */
    public GlitchVaporPre(BitmapTexture overlayBitmap, BitmapTexture lutBitmap, float intensity)
    {
        super(R.raw.single_input_v, R.raw.glitch_vapor_pre_f);

        lutTexture = lutBitmap;
        overlayTexture = overlayBitmap;
        this.intensity = intensity;

    }


    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer)
    {

        program.uniforms.put("inputLutTexture", lutTexture);
        // The overlay uniform is set only when an overlay was supplied to the constructor.
        if (overlayTexture != null) { program.uniforms.put("overlayTexture", overlayTexture); }


        program.uniforms.put("inputImageTexture", framebuffer);
        // The intensity field becomes the mode uniform, for example 2.0 when called from
        // GlitchVaporDualOverlay.
        program.uniforms.put("mode", intensity);

        GLFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        // Draws a 4-vertex triangle strip into a framebuffer of the input's size and returns it;
        // the input framebuffer is not written.
        program.draw(newFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);


        return newFramebuffer;
    }


    /**
     * Neither adjustment hook changes this pass.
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
