/*
 * Runs a single shader pass over a framebuffer. The constructor builds the program from two shader
 * resource ids, and filter draws the input, bound as inputImageTexture, into a new same-sized
 * framebuffer from the current GL context manager. Subclasses override filter and reuse program.
 */
package app.collage.filter;

import android.opengl.GLES20;

import app.gl.frame.FrameFilter;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;

public class TextureFilter implements FrameFilter {
  public final ShaderProgram program;

  public TextureFilter(int vertResId, int fragResId) {
    program = new ShaderProgram(vertResId, fragResId);
  }

  @Override public GLFramebuffer filter(GLFramebuffer framebuffer) {
    GLFramebuffer newFramebuffer = GLContextManager.current()
        .obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

    program.uniforms.put("inputImageTexture", framebuffer);
    program.draw(newFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);
    return newFramebuffer;
  }
}
