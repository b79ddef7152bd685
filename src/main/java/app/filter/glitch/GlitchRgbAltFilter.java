/*
 * Configures the RGB glitch shader with mode 8 and default intensities 0.3 and 0. It overrides no
 * filter method, so drawing is left to AdjustableFilter; brightness sets "intensityX" and contrast
 * sets "intensityY".
 */
package app.filter.glitch;

import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchRgbAltFilter extends AdjustableFilter {

    public GlitchRgbAltFilter() {
        super(R.raw.single_input_v, R.raw.glitch_rgb_f);
        this.program.uniforms.put("mode", 8.0f);
        this.program.uniforms.put("intensityX", 0.3f);
        this.program.uniforms.put("intensityY", 0.0f);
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
