/*
 * Blends the output of an optional inner filter with the untouched input through the intensity
 * shader, with intensity starting at 1. Without an inner filter the input is returned as is.
 */
package app.collage.filter;

import app.gl.frame.FrameFilter;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderSource;
import app.gl.buffer.DirectFloatBuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class IntensityBlendFilter extends ShaderFilter {
    public FrameFilter inputFilter;

    public IntensityBlendFilter() {
        super(R.raw.double_input_v, R.raw.intensity_f);

        // The second input's texture coordinates are fixed once here from the rotation-0 set.
        renderPass.uniforms.put("inputTextureCoordinate2", new DirectFloatBuffer(ShaderSource.COORDINATES.forRotation(0).getCoordinates()));

        setIntensity(1F);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        if (inputFilter == null) {
            return framebuffer;
        }

        var newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        // The inner filter receives framebuffer.copy(), while framebuffer itself stays bound as
        // the second texture.
        renderPass.uniforms.put("inputImageTexture", inputFilter == null ? null : inputFilter.filter(framebuffer.copy()));
        renderPass.uniforms.put("inputImageTexture2", framebuffer);
        renderPass.draw(newFramebuffer, 5, 4);

        return newFramebuffer;
    }


    public final void setIntensity(float value) {
        renderPass.uniforms.put("intensity", value);
    }
}
