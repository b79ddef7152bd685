/*
 * Applies fixed input and output level ranges through the fade_f shader, with setLevel controlling
 * only how strongly the result is applied.
 */
package effect.adjust;

import app.gl.buffer.Vec3;
import app.collage.filter.Adjustable;
import app.collage.filter.TextureFilter;
import androidx.core.math.MathUtils;

import photoeditor.collage.maker.photo.editor.R;

public final class LevelsFilter extends TextureFilter implements Adjustable {
    public LevelsFilter() {
        super(R.raw.single_input_v, R.raw.fade_f);
        program.uniforms.put("levelMinimum", new Vec3(0.1f, 0.1f, 0.1f));
        program.uniforms.put("levelMiddle", new Vec3(0.9f, 0.9f, 0.9f));
        program.uniforms.put("levelMaximum", new Vec3(1.0f, 1.0f, 1.0f));
        program.uniforms.put("minOutput", new Vec3(0.25f, 0.25f, 0.25f));
        program.uniforms.put("maxOutput", new Vec3(0.9f, 0.9f, 0.9f));
        program.uniforms.put("intensity", 1.0f);
    }

    @Override
    public void setLevel(int level) {
        // Example: level 40 gives 0.4; 150 clamps to 1.0 and negatives clamp to 0.
        program.uniforms.put("intensity", (float) MathUtils.clamp(level / 100.0F, 0.0F, 1.0F));
    }
}
