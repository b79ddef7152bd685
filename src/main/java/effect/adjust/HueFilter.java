/*
 * Runs one shader pass that takes an angle in degrees, turns it into radians for the hueAdjust
 * uniform, and renders into a new framebuffer sized like the input.
 */
package effect.adjust;

import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.Adjustable;
import app.collage.filter.TextureFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class HueFilter extends TextureFilter implements Adjustable {
    public HueFilter() {
        super(R.raw.single_input_v,R.raw.hue_f);
        // The default of 90 degrees reaches the shader as about 1.5708.
        setHueAdjust(90.0F);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        program.uniforms.put("inputImageTexture", framebuffer);
        GLFramebuffer.TextureFramebuffer newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        program.draw(newFramebuffer, 5, 4);
        return newFramebuffer;
    }

    @Override
    public void setLevel(int level) {
        setHueAdjust((float) level);
    }

    // Degrees are wrapped to one turn and converted to radians.
    public final void setHueAdjust(float hueAdjust) {
        // Example: 450 wraps to 90, about 1.5708; Java's % keeps the sign, so -90 stays -90, about
        // -1.5708.
        program.uniforms.put("hueAdjust", hueAdjust % 360.0F * (float) Math.PI / 180.0F);
    }
}
