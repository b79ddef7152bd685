/*
 * Mixes the input with a blurred copy of itself through a mask texture, using the mix-blur shader.
 * The blur comes from an inner ShapeBlurFilter; it is rendered on the first call and reused while
 * needsBlur stays false. The mask comes from a shape filter that must be set with setShapeFilter
 * before the first call, and it is re-rendered after invalidateShape. Each re-render first
 * recycles the texture from an earlier call.
 */
package app.collage.filter;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.FrameFilter;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class TiltShiftFilter extends ShaderFilter {
    public FrameFilter blurFilter;
    public BitmapTexture.RecyclableTexture blurBitmap;

    /**
     * Marks that blurBitmap holds a texture from an earlier call that must be recycled before it
     * is replaced; shapeDirty does the same for shapeBitmap.
     */
    public boolean blurDirty;
    public boolean needsBlur;
    public ShaderResourceFilter shapeFilter;
    public BitmapTexture.RecyclableTexture shapeBitmap;
    public boolean shapeDirty;
    public boolean needsShape;

    public TiltShiftFilter() {
        super(R.raw.single_input_v, R.raw.mix_blur_f);

        ShaderFilter shapeBlurFilter = new ShapeBlurFilter();
        // Clamping 1 into the range 0 to 1 leaves 1, so the radius is 20.
        float radius = Math.min(Math.max(1.0F, 0.0F), 1.0F) * 20.0F;
        shapeBlurFilter.renderPass.uniforms.put("radius", radius);
        this.blurFilter = shapeBlurFilter;

        renderPass.uniforms.put("level", 1F);


        this.needsBlur = true;
        this.needsShape = true;
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        if (needsBlur) {
            if (blurDirty) {
                this.blurBitmap.recycle();
            }

            // The blur filter is given framebuffer.copy(), while framebuffer itself is bound as
            // the input texture at the end.
            GLFramebuffer filteredFramebuffer = blurFilter.filter(framebuffer.copy());

            BitmapTexture.RecyclableTexture blurBitmap;
            // A recyclable result is wrapped as a texture directly. Otherwise its bitmap is read
            // back, and a null bitmap leaves the texture null.
            if (filteredFramebuffer.isRecyclable()) {
                blurBitmap = BitmapTexture.RecyclableTexture.wrapFramebuffer((GLFramebuffer.TextureFramebuffer) filteredFramebuffer);
            } else {
                Bitmap bitmap = filteredFramebuffer.getBitmap();
                blurBitmap = bitmap != null ? new BitmapTexture.RecyclableTexture(bitmap) : null;
            }
            this.blurBitmap = blurBitmap;

            blurDirty = true;
        }

        this.renderPass.uniforms.put("blurTexture", this.blurBitmap);

        // Clearing the flag makes later frames reuse the stored blur.
        this.needsBlur = false;

        if (this.needsShape) {
            if (this.shapeDirty && this.shapeBitmap != null) {
                this.shapeBitmap.recycle();
            }

            // shapeFilter starts null, so this throws NullPointerException if setShapeFilter has
            // not been called before the first render.
            GLFramebuffer shapeFramebuffer = shapeFilter.filter(framebuffer.copy());
            BitmapTexture.RecyclableTexture shapeTexture;
            if (shapeFramebuffer.isRecyclable()) {
                shapeTexture = BitmapTexture.RecyclableTexture.wrapFramebuffer((GLFramebuffer.TextureFramebuffer) shapeFramebuffer);
            } else {
                Bitmap bitmap = shapeFramebuffer.getBitmap();
                shapeTexture = bitmap != null ? new BitmapTexture.RecyclableTexture(bitmap) : null;
            }

            this.shapeBitmap = shapeTexture;
            this.shapeDirty = true;
        }

        this.renderPass.uniforms.put("maskTexture", this.shapeBitmap);

        this.needsShape = false;

        var outputFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        renderPass.uniforms.put("inputImageTexture", framebuffer);
        renderPass.draw(outputFramebuffer, 5, 4);

        return outputFramebuffer;
    }

    /**
     * Makes the next filter call re-render the mask from that call's input.
     */
    public final void invalidateShape() {
        this.needsShape = true;
    }

    public final void setShapeFilter(ShaderResourceFilter filter) {
        this.shapeFilter = filter;
    }
}
