/*
 * Base for two-texture blend passes: subclasses only choose shaders and handle opacity. filter
 * picks which image is the blend layer, binds both textures, and draws into a new framebuffer
 * sized like the incoming frame.
 */
package effect.blend;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.TextureFilter;

public abstract class BlendFilter extends TextureFilter implements OpacityAdjustable {
    public final BitmapTexture blendTexture;
    public final boolean useFramebufferBlend;
    public BlendFilter(BitmapTexture blendBitmap, boolean useFramebufferBlend,int vertexRes,int fragmentRes ) {
        super(vertexRes,fragmentRes);
        this.blendTexture = blendBitmap;
        this.useFramebufferBlend = useFramebufferBlend;
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // Copied to a local so that a frame without a bitmap falls back to the stored texture for
        // this call only, leaving the field unchanged.
        boolean useFramebufferBlend = this.useFramebufferBlend;
        Bitmap bitmap = null;
        if (useFramebufferBlend) {
            bitmap = framebuffer.getBitmap();
            if (bitmap == null) {
                useFramebufferBlend = false;
            }
        }

        // With the frame's bitmap available, it becomes the blend layer and the stored bitmap the input.
        if (useFramebufferBlend) {
            this.program.uniforms.put("blendTexture", BitmapTexture.wrap(bitmap));
            // In this mode the stored texture is rendered and used as the base image instead of
            // the incoming framebuffer.
            this.program.uniforms.put("inputImageTexture", blendTexture.render());
        } else {
            this.program.uniforms.put("blendTexture", this.blendTexture);
            this.program.uniforms.put("inputImageTexture", framebuffer);
        }

        // The output is always sized from the incoming frame, whichever image is used as the base.
        GLFramebuffer.TextureFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.program.draw(newFramebuffer, 5, 4);
        return newFramebuffer;
    }
}
