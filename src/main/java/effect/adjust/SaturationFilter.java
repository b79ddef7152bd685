/*
 * Turns an integer level into the saturation uniform of a saturation shader, which is applied as
 * an adjustable texture filter.
 */
package effect.adjust;

import app.collage.filter.Adjustable;
import app.collage.filter.TextureFilter;
import androidx.core.math.MathUtils;

import photoeditor.collage.maker.photo.editor.R;

public final class SaturationFilter extends TextureFilter implements Adjustable {
    public SaturationFilter() {
        super(R.raw.single_input_v, R.raw.saturation_f);
        // Starts at 1.0, the middle of the 0 to 2 range that setLevel allows.
        program.uniforms.put("saturation", 1.0f);
    }

    @Override
    public void setLevel(int level) {
        // Integer division maps -100, 0 and 100 to 0, 50 and 100, so the later divide gives 0.0,
        // 1.0 and 2.0. Odd levels lose their last step; for example, 1 and 0 both give 1.0.
        level = level / 2 + 50;
        program.uniforms.put("saturation", (float) MathUtils.clamp(level / 50.0F, 0.0F, 2.0F));
    }
}
