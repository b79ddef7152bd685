/*
 * Pairs the single-input vertex shader with the pass-through fragment shader and adds nothing
 * beyond the inherited behaviour.
 */
package app.collage.filter;

import photoeditor.collage.maker.photo.editor.R;

public final class PassThroughFilter extends ShaderFilter {
    public PassThroughFilter() {
        super(R.raw.single_input_v, R.raw.pass_through_f);
    }
}
