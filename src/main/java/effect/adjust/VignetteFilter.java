/*
 * Shades the image edges toward black with a vignette shader centred at (0.5, 0.5). The
 * constructor sets the start and end radii, and setLevel later replaces only the start.
 */
package effect.adjust;

import android.graphics.PointF;

import app.gl.buffer.Vec3;
import app.collage.filter.Adjustable;
import app.collage.filter.TextureFilter;
import androidx.core.math.MathUtils;

import photoeditor.collage.maker.photo.editor.R;

public final class VignetteFilter extends TextureFilter implements Adjustable {
    public VignetteFilter(float vignetteStart, float vignetteEnd) {
        super(R.raw.single_input_v,R.raw.vignette_f);
        program.uniforms.put("vignetteCenter", new PointF(0.5f, 0.5f));
        program.uniforms.put("vignetteColor", new Vec3(0.0f, 0.0f, 0.0f));
        // The start is scaled by 0.708 (0.3 becomes 0.2124). The end is passed through unscaled.
        program.uniforms.put("vignetteStart", vignetteStart * 0.708F);
        program.uniforms.put("vignetteEnd", vignetteEnd);
    }

    @Override
    public void setLevel(int level) {
        // Level 0 gives 1.0, level 50 gives 0.64, and levels of 100 or more clamp at 0.28.
        // Negative levels clamp at 1.0.
        float v = MathUtils.clamp(1.0F - level * 0.72F / 100.0F, 0.28F, 1.0F);

        // Uses the same 0.708 scaling as the constructor.
        program.uniforms.put("vignetteStart", (v * 0.708F));
    }
}
