/*
 * Wraps delivery of a capture exception to a frame callback as a Runnable for posting; the
 * callback must be a CameraHomeFragment.FrameCallbackImpl, or run throws ClassCastException.
 */
package app.gl.frame;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

import androidx.camera.core.ImageCaptureException;

public final class CallbackRunnable implements Runnable {
  private final CameraGlSource.FrameCallback callback;
  private final ImageCaptureException result;

  @Override
  public final void run() {

    ((CameraHomeFragment.FrameCallbackImpl) this.callback).onResult(this.result);
  }

  public CallbackRunnable(CameraGlSource.FrameCallback callback, ImageCaptureException result) {
    this.callback = callback;
    this.result = result;
  }
}
