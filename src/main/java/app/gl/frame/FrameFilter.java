/*
 * Turns one GL framebuffer into another as one processing step.
 */
package app.gl.frame;

public interface FrameFilter {
  GLFramebuffer filter(GLFramebuffer input);
}
