/*
 * Lets a frame source report face results for its current content.
 */
package app.gl.frame;

import app.face.FaceResultHolder;

public interface FaceDetectable {
  FaceResultHolder detect();
}
