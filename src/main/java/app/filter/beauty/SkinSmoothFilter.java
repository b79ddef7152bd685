/*
 * Blurs the input vertically, then horizontally, using two instances of the same blur shader, then
 * blends that blur with the untouched input through the inherited program, whose "level" uniform
 * sets the mix. The blur offsets depend on the frame size, so they are cached against frameWidth
 * and frameHeight and recomputed only when a framebuffer of a different size arrives. Change
 * strength only through setLevel, which keeps the level field that gates filtering in step with
 * the shader uniform.
 */
package app.filter.beauty;

import android.graphics.PointF;

import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.collage.filter.TextureFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class SkinSmoothFilter extends TextureFilter {

    public final ShaderProgram horizontalBlurPass;
    /**
     * Last seen frame size; both start at 0, so the first framebuffer with a non-zero size always
     * triggers the offset computation.
     */
    public int frameHeight;
    public int frameWidth;
    public float level;
    public final ShaderProgram verticalBlurPass;

    public SkinSmoothFilter() {
        super(R.raw.single_input_v, R.raw.alpha_blend_f);
        this.verticalBlurPass = new ShaderProgram(R.raw.single_input_v, R.raw.skin_smooth_blur_f);
        this.horizontalBlurPass = new ShaderProgram(R.raw.single_input_v, R.raw.skin_smooth_blur_f);
        setLevel(0.0f);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // With level 0 the same framebuffer object comes back and none of the three draws run.
        if (this.level == 0.0f) {
            return framebuffer;
        }
        if (this.frameWidth != framebuffer.getWidth() || this.frameHeight != framebuffer.getHeight()) {
            this.frameWidth = framebuffer.getWidth();
            this.frameHeight = framebuffer.getHeight();
            // blur step scales with the image size and is never below 2 pixels
            float step = Math.max(Math.min(this.frameWidth, this.frameHeight) / 375.0f, 2.0f);
            ShaderProgram shaderProgram = this.verticalBlurPass;
            // Offsets are in texture coordinates: for 1080x1920 the step is 1080/375 = 2.88
            // pixels, giving a vertical offset of 2.88/1920 ≈ 0.0015; for 500x500 the step clamps
            // to 2, giving 2/500 = 0.004.
            PointF pointF = new PointF(0.0f, step / this.frameHeight);
            shaderProgram.uniforms.put("singleStepOffset", pointF);
            ShaderProgram shaderProgram2 = this.horizontalBlurPass;
            PointF pointF2 = new PointF(step / this.frameWidth, 0.0f);
            shaderProgram2.uniforms.put("singleStepOffset", pointF2);
        }
        // vertical blur, horizontal blur, then blend the blurred image with the original
        GLFramebuffer.TextureFramebuffer textureFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        ShaderProgram shaderProgram3 = this.verticalBlurPass;
        shaderProgram3.uniforms.put("inputImageTexture", framebuffer.copy());
        shaderProgram3.draw(textureFramebuffer, 5, 4);

        GLFramebuffer.TextureFramebuffer textureFramebuffer2 = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.horizontalBlurPass.uniforms.put("inputImageTexture", textureFramebuffer);
        this.horizontalBlurPass.draw(textureFramebuffer2, 5, 4);

        GLFramebuffer.TextureFramebuffer textureFramebuffer3 = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.program.uniforms.put("inputImageTexture", textureFramebuffer2);
        // The blend takes the two-pass blur as its first texture and the original input as its
        // second, and its output is a third framebuffer returned to the caller.
        this.program.uniforms.put("inputImageTexture2", framebuffer);
        this.program.draw(textureFramebuffer3, 5, 4);
        return textureFramebuffer3;
    }

    public final void setLevel(float f) {
        this.level = f;
        ShaderProgram shaderProgram = this.program;
        Float value = f;
        shaderProgram.uniforms.put("level", value);
    }
}
