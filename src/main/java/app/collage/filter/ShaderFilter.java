package app.collage.filter;

import app.gl.frame.ShaderProgram;

/**
 * A TextureFilter whose subclasses name its program renderPass.
 */
public class ShaderFilter extends TextureFilter {
    public final ShaderProgram renderPass = program;

    public ShaderFilter(int vertResId, int fragResId) {
        super(vertResId, fragResId);
    }
}
