/*
 * Reads each incoming framebuffer into a Bitmap, recycles the framebuffer, then hands the bitmap
 * to the listener; a null frame is passed on as a null bitmap.
 */
package app.gl.frame;

import android.graphics.Bitmap;

public class FrameToBitmapAdapter implements FrameConsumer {

  public BitmapListener listener;

  public interface BitmapListener {
    void onBitmap(Bitmap bitmap);
  }


  public FrameToBitmapAdapter(BitmapListener listener) {
    this.listener = listener;
  }


  @Override
  public void onFrame(GLFramebuffer frame) {
    if (frame != null) {
      final Bitmap bitmap = frame.getBitmap();
      frame.recycle();
      this.listener.onBitmap(bitmap);
    } else {
      this.listener.onBitmap(null);
    }
  }
}
