/*
 * Shifts colour temperature through a shader, with tint fixed at zero and temperature scaled from
 * setLevel.
 */
package effect.adjust;

import app.collage.filter.Adjustable;
import app.collage.filter.TextureFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class WhiteBalanceFilter extends TextureFilter implements Adjustable {
    public WhiteBalanceFilter() {
        super(R.raw.single_input_v, R.raw.white_balance_f);
        program.uniforms.put("temperature", 0.0f);
        program.uniforms.put("tint", 0.0f);
    }

    // Negative levels are scaled more strongly than positive ones.
    @Override
    public void setLevel(int level) {
        float v = (float) level / 100.0F;
        // Example: level -50 gives -0.15, while level 50 gives only 0.06.
        program.uniforms.put("temperature", v * (v < 0 ? 0.3f : 0.12f));
    }
}
