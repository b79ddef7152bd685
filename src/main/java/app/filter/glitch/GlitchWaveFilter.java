/*
 * Wave glitch drawn in one shader pass over the input and a lookup texture wrapped from the
 * constructor's bitmap, with mode 2. Brightness writes "intensityX" and contrast writes
 * "intensityY", both starting at 0.5.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchWaveFilter extends AdjustableFilter {

    public final BitmapTexture lutTexture;

    public GlitchWaveFilter(Bitmap bitmap) {
        super(R.raw.single_input_v, R.raw.glitch_wave_f);
        this.lutTexture = BitmapTexture.wrap(bitmap);
        this.program.uniforms.put("intensityX", 0.5f);
        this.program.uniforms.put("intensityY", 0.5f);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // A null lookup texture makes the filter a pass-through that returns its input.
        if (this.lutTexture == null) {
            return framebuffer;
        }
        this.program.uniforms.put("inputImageTexture", framebuffer);
        this.program.uniforms.put("inputLutTexture", this.lutTexture);
        this.program.uniforms.put("mode", 2.0f);

        // Each call renders into a fresh framebuffer of the input's size from the current GL
        // context and returns it.
        GLFramebuffer.TextureFramebuffer framebuffer2 = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
        this.program.draw(framebuffer2, 5, 4);
        return framebuffer2;
    }

    @Override
    public void setBrightness(float f) {
        this.program.uniforms.put("intensityX", f);
    }

    @Override
    public void setContrast(float f) {
        this.program.uniforms.put("intensityY", f);
    }
}
