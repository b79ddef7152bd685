/*
 * Produces the next GL framebuffer to feed into processing.
 */
package app.gl.frame;

public interface FrameSource {
  GLFramebuffer getFrame();
}
