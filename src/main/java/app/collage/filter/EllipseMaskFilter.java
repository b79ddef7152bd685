/*
 * Renders an elliptical mask from an outer and an inner ellipse. setEllipses copies each
 * TangentCircles value's foci and radii into shader uniforms, and filter draws that shader into a
 * pooled framebuffer the size of its input.
 */
package app.collage.filter;

import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class EllipseMaskFilter extends ShaderResourceFilter {

    public EllipseMaskFilter() {
        super(R.raw.single_input_v, R.raw.shape_ellipse_mask_f);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        var outputFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        // Only the input's width and height are used. The input is recycled before the draw and
        // never bound as a texture, so callers must not touch it after this call.
        framebuffer.recycle();

        renderPass.draw(outputFramebuffer, 5, 4);

        return outputFramebuffer;
    }

    public final void setEllipses(TangentCircles outerEllipse, TangentCircles innerEllipse) {
        renderPass.uniforms.put("outerFocusA", outerEllipse.focusA);
        renderPass.uniforms.put("outerFocusB", outerEllipse.focusB);
        // The constant is twice radiusA, so radiusA 50 gives 100; the inner ellipse is doubled the
        // same way.
        renderPass.uniforms.put("outerConstant", outerEllipse.radiusA * 2.0F);
        renderPass.uniforms.put("outerLongAxis", outerEllipse.radiusA);
        renderPass.uniforms.put("outerStubAxis", outerEllipse.radiusB);
        renderPass.uniforms.put("innerFocusA", innerEllipse.focusA);
        renderPass.uniforms.put("innerFocusB", innerEllipse.focusB);
        renderPass.uniforms.put("innerConstant", innerEllipse.radiusA * 2.0F);
        renderPass.uniforms.put("innerLongAxis", innerEllipse.radiusA);
        renderPass.uniforms.put("innerStubAxis", innerEllipse.radiusB);
    }
}
