/*
 * Applies a two-mask neon effect with the shape_two_mask_f fragment shader. It binds two mask
 * textures and one lookup texture, all wrapped from bitmaps at construction, alongside the input
 * image.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.AdjustableFilter;
import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

public final class NeonMaskFilter extends AdjustableFilter {
    public final BitmapTexture maskTexture1;
    public final BitmapTexture maskTexture2;
    public final BitmapTexture lutTexture;

    public NeonMaskFilter(Bitmap mask1, Bitmap mask2, Bitmap lut) {
        super(R.raw.single_input_v, R.raw.shape_two_mask_f);
        maskTexture1 = BitmapTexture.wrap(mask1);
        maskTexture2 = BitmapTexture.wrap(mask2);
        lutTexture = BitmapTexture.wrap(lut);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        Intrinsics.checkParameterIsNotNull(framebuffer, "framebuffer");
        // All three textures must be non-null; otherwise the input is passed through with no draw.
        if (maskTexture1 != null && maskTexture2 != null && lutTexture != null) {
            program.uniforms.put("maskTexture1", maskTexture1);
            program.uniforms.put("maskTexture2", maskTexture2);
            // Unlike NeonLutFilter, this filter sets no mode uniform, and its lookup texture is
            // bound as inputLutTexture.
            program.uniforms.put("inputLutTexture", lutTexture);
            program.uniforms.put("inputImageTexture", framebuffer);
            // Renders into a fresh framebuffer the size of the input, taken from
            // GLContextManager.current().
            GLFramebuffer obtainFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
            program.draw(obtainFramebuffer, 5, 4);
            Intrinsics.checkExpressionValueIsNotNull(obtainFramebuffer, "newFramebuffer");
            return obtainFramebuffer;
        }
        return framebuffer;
    }

    /**
     * The brightness and contrast hooks do nothing here.
     */
    @Override
    public void setBrightness(float brightness) {

    }

    @Override
    public void setContrast(float contrast) {

    }
}
