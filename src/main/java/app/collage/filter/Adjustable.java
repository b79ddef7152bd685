/*
 * Contract for a frame filter whose strength is set as an integer level.
 */
package app.collage.filter;

import app.gl.frame.FrameFilter;

public interface Adjustable extends FrameFilter {
  void setLevel(int level);
}
