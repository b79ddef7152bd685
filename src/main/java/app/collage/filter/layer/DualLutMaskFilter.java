/*
 * Runs the multi-color shader twice over a frame. The first pass samples the input with mask1 and
 * lookup1 into a new framebuffer of the same size. The second pass samples that result with mask2
 * and lookup2 into another framebuffer, which is returned. Masks and lookups are bound as uniforms
 * only inside filter, so the public fields can be swapped between calls.
 */
package app.collage.filter.layer;

import android.opengl.GLES20;

import app.collage.filter.TextureFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Clip a {@link android.graphics.Bitmap} by two mask {@link android.graphics.Bitmap} and
 * two lut {@link android.graphics.Bitmap}
 */

public final class DualLutMaskFilter extends TextureFilter {

    public BitmapTexture mask1;
    public BitmapTexture mask2;
    public BitmapTexture lookup1;
    public BitmapTexture lookup2;

    public DualLutMaskFilter(BitmapTexture mask1, BitmapTexture mask2, BitmapTexture lookup1, BitmapTexture lookup2) {
        super(R.raw.single_input_v, R.raw.multi_color_f);
        this.program.uniforms.put("intensity", 1.0F);
        this.mask1 = mask1;
        this.mask2 = mask2;
        this.lookup1 = lookup1;
        this.lookup2 = lookup2;
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        GLFramebuffer.TextureFramebuffer outputFramebuffer1 = GLContextManager.current()
                .obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.program.uniforms.put("inputImageTexture", framebuffer);
        this.program.uniforms.put("maskTexture", this.mask1);
        this.applyLookup(this.lookup1);
        this.program.draw(outputFramebuffer1, GLES20.GL_TRIANGLE_STRIP, 4);
        GLFramebuffer.TextureFramebuffer outputFramebuffer2 = GLContextManager.current()
                .obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        // The second pass reads the first pass's output, so the two mask and lookup pairs apply
        // one after the other.
        this.program.uniforms.put("inputImageTexture", outputFramebuffer1);
        this.program.uniforms.put("maskTexture", this.mask2);
        this.applyLookup(this.lookup2);
        this.program.draw(outputFramebuffer2, GLES20.GL_TRIANGLE_STRIP, 4);
        return outputFramebuffer2;
    }

    public final void applyLookup(BitmapTexture lookupTexture) {
        this.program.uniforms.put("lookupTexture", lookupTexture);
        // lookupDimension is the rounded square of the cube root of the lookup width; a 512-wide
        // texture gives 8 squared, 64.
        double dimension = Math.pow(Math.cbrt(lookupTexture.getWidth()), 2.0);
        if (Double.isNaN(dimension)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        float lularDimension = Math.round(dimension);
        this.program.uniforms.put("lookupDimension", lularDimension);
    }
}
