package app.collage.filter;

/**
 * Filter instantiated by a shader resource
 **/
public abstract class ShaderResourceFilter extends TextureFilter {
    /** The program under the name the shape filters use. */
    public final app.gl.frame.ShaderProgram renderPass = program;

    /**
     * Both arguments are raw resource ids, with the vertex shader first and the fragment shader
     * second.
     */
    public ShaderResourceFilter(int vertexSourceResId, int fragmentSourceResId) {
        super(vertexSourceResId, fragmentSourceResId);
    }
}
