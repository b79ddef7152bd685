/*
 * Receives framebuffers that a processing step has finished rendering.
 */
package app.gl.frame;

public interface FrameConsumer {
  void onFrame(GLFramebuffer glFramebuffer);
}
