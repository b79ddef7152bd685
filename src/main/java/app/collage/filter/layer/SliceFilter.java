/*
 * Runs the slice shader with intensityX starting at 1 and intensityY at 0. setBrightness drives
 * intensityX, setContrast does nothing, and no method here changes intensityY.
 */
package app.collage.filter.layer;

import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Filter to apply Slice Effect
 */

public final class SliceFilter extends AdjustableFilter {

	public SliceFilter() {
		super(R.raw.single_input_v, R.raw.template_slice_f);
		this.program.uniforms.put("intensityX", 1.0F);
		this.program.uniforms.put("intensityY", 0.0F);
	}

	@Override
	public void setBrightness(float brightness) {
		this.program.uniforms.put("intensityX", brightness);
	}

	@Override
	public void setContrast(float contrast) {
	}
}
