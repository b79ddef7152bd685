/*
 * Applies a neon look by running the shape_mask_f fragment shader over the input with one mask
 * bitmap and one lookup bitmap. Each bitmap is wrapped as a texture once at construction and
 * reused on every filter call.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.AdjustableFilter;
import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

public final class NeonLutFilter extends AdjustableFilter {
    public final BitmapTexture maskTexture;
    public final BitmapTexture lutTexture;

    public NeonLutFilter(Bitmap mask, Bitmap lut) {
        super(R.raw.single_input_v, R.raw.shape_mask_f);
        maskTexture = BitmapTexture.wrap(mask);
        lutTexture = BitmapTexture.wrap(lut);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        Intrinsics.checkParameterIsNotNull(framebuffer, "framebuffer");
        // If either texture is null, the input framebuffer is returned unchanged and nothing is
        // drawn.
        if (maskTexture != null && lutTexture != null) {
            program.uniforms.put("inputMaskTexture", maskTexture);
            program.uniforms.put("lookupTexture", lutTexture);
            program.uniforms.put("mode", 2.0f);
            program.uniforms.put("inputImageTexture", framebuffer);
            // Output goes to a new framebuffer of the input's size from the current GL context, so
            // a context must be current when filter runs.
            GLFramebuffer obtainFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
            program.draw(obtainFramebuffer, 5, 4);
            Intrinsics.checkExpressionValueIsNotNull(obtainFramebuffer, "newFramebuffer");
            return obtainFramebuffer;
        }
        return framebuffer;
    }

    /**
     * Brightness and contrast adjustments are ignored by this filter.
     */
    @Override
    public void setBrightness(float brightness) {

    }

    @Override
    public void setContrast(float contrast) {

    }
}
