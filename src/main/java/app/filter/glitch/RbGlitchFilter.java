/*
 * Configures the glitch_rgb_f shader for mode 5 with intensityX 0.2 and intensityY 0. The
 * brightness and contrast setters are repurposed to change those two intensities.
 */
package app.filter.glitch;

import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class RbGlitchFilter extends AdjustableFilter {
    public RbGlitchFilter() {
        super(R.raw.single_input_v, R.raw.glitch_rgb_f);
        program.uniforms.put("mode", 5.0f);
        program.uniforms.put("intensityX", 0.2f);
        program.uniforms.put("intensityY", 0.0f);
    }

    @Override
    public void setBrightness(float brightness) {
        // The brightness value becomes intensityX directly, with no clamping.
        program.uniforms.put("intensityX", brightness);
    }

    @Override
    public void setContrast(float contrast) {
        program.uniforms.put("intensityY", contrast);
    }
}
