/*
 * Sets up the slice glitch shader with small default intensities, 0.03 and 0.1, and inherits
 * drawing from AdjustableFilter. The brightness and contrast hooks write "intensityX" and
 * "intensityY".
 */
package app.filter.glitch;

import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchSliceFilter extends AdjustableFilter {

    public GlitchSliceFilter() {
        super(R.raw.single_input_v, R.raw.glitch_slice_f);
        this.program.uniforms.put("intensityX", 0.03f);
        this.program.uniforms.put("intensityY", 0.1f);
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
