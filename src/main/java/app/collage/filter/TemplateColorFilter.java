/*
 * Runs the template color fragment shader over the frame through TextureFilter's own filter; this
 * class only chooses the shader pair.
 */
package app.collage.filter;

import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Renders with the template color fragment shader
 */

public final class TemplateColorFilter extends TextureFilter {

    public TemplateColorFilter() {
        super(R.raw.single_input_v, R.raw.template_color_f);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        return super.filter(framebuffer);
    }

}
