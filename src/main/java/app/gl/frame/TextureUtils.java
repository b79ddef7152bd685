/*
 * Helpers for running bitmaps through GL filters and for fitting a quad into a viewport. Filtering
 * wraps the bitmap as a source and runs a FilterRunner into a FrameToBitmapAdapter on the GL
 * thread. The resulting bitmap is collected either synchronously or with cancellation checks and
 * delivery through an executor. The three coordinate methods start from the full quad, place a
 * source rectangle inside the destination, map it through a matrix and move the quad corners to
 * match, all sharing the static tempRect.
 */
package app.gl.frame;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;

import java.util.concurrent.Executor;


public class TextureUtils {
  public static int getHigh(long pair) {
    // The arithmetic shift keeps the sign of the high half, so pack(-2, 5) gives back -2.
    return (int) (pair >> 32);
  }

  /**
   * Example: pack(1, -1) is 0x00000001FFFFFFFF and getHigh returns 1; without the mask, -1 would
   * fill the high half and getHigh would return -1.
   */
  public static long pack(int high, int low) {
    // The low value is masked to 32 bits so its sign does not reach the high half.
    return (long) high << 32 | (low & 0xFFFFFFFFL);
  }

  public static Bitmap passThrough(Bitmap bitmap) {
    return bitmap;
  }

  /**
   * A null bitmap gives null and a null filter returns the same bitmap untouched; otherwise the
   * result is whatever the adapter stored in results[0] by the time runOnGlThread returns, or null
   * if nothing was stored by then.
   */
  public static Bitmap applyFilter(final Bitmap bitmap, FrameFilter filter) {
    if (bitmap == null) {
      return null;
    }

    if (filter == null) {
      return bitmap;
    }

    final Bitmap[] results = new Bitmap[1];
    GLContextManager.getInstance().runOnGlThread(() -> {
      BitmapImageSource source = new BitmapImageSource(bitmap);
      FrameConsumer output = new FrameToBitmapAdapter(bmp -> results[0] = bmp);
      FilterRunner runner = new FilterRunner(source, filter, output);
      runner.run();
    });
    return results[0];
  }

  /**
   * Copies the full quad into coords and returns it unchanged when the matrix is identity and the
   * sizes match; otherwise the source is centred at its own size, so src 100x100 in dst 200x100
   * gives the rect 50,0 to 150,100, left and right are each 0.25, and the quad keeps only its
   * middle half horizontally.
   */
  public static void centerCoords(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Matrix mtx, float[] coords) {

    System.arraycopy(ShaderProgram.FULL_QUAD_VERTICES, 0, coords, 0, coords.length);
    if (mtx.isIdentity() && srcWidth == dstWidth && srcHeight == dstHeight) {
      return;
    }

    float dstW = (float) dstWidth;
    float srcW = (float) srcWidth;
    float dstH = (float) dstHeight;
    float srcH = (float) srcHeight;
    tempRect.set((dstW - srcW) / 2.0F, (dstH - srcH) / 2.0F, (srcW + dstW) / 2.0F, (srcH + dstH) / 2.0F);
    mtx.mapRect(tempRect);
    // The original corners are saved first, so every edge adjustment uses the unmodified quad
    // rather than corners already moved for another edge.
    float x0 = coords[0];
    float y0 = coords[1];
    float x1 = coords[2];
    float y1 = coords[3];
    float x2 = coords[4];
    float y2 = coords[5];
    float x3 = coords[6];
    float y3 = coords[7];
    // Each edge fraction moves the two corners on that side toward the opposite ones: left moves
    // corners 0 and 2 toward 1 and 3, right moves 1 and 3 toward 0 and 2, top moves 2 and 3 toward
    // 0 and 1, bottom moves 0 and 1 toward 2 and 3.
    float left = tempRect.left / dstW;
    coords[0] = coords[0] + (x1 - x0) * left;
    coords[1] = coords[1] + (y1 - y0) * left;
    coords[4] = coords[4] + (x3 - x2) * left;
    coords[5] = coords[5] + (y3 - y2) * left;
    float right = (dstW - tempRect.right) / dstW;
    coords[2] = coords[2] + (x0 - x1) * right;
    coords[3] = coords[3] + (y0 - y1) * right;
    coords[6] = coords[6] + (x2 - x3) * right;
    coords[7] = coords[7] + (y2 - y3) * right;
    float top = tempRect.top / dstH;
    coords[4] = coords[4] + (x0 - x2) * top;
    coords[5] = coords[5] + (y0 - y2) * top;
    coords[6] = coords[6] + (x1 - x3) * top;
    coords[7] = coords[7] + (y1 - y3) * top;
    float bottom = (dstH - tempRect.bottom) / dstH;
    coords[0] = coords[0] + (x2 - x0) * bottom;
    coords[1] = coords[1] + (y2 - y0) * bottom;
    coords[2] = coords[2] + (x3 - x1) * bottom;
    coords[3] = coords[3] + (y3 - y1) * bottom;
  }

  public interface CancellableBitmapCallback {
    void onBitmap(Bitmap bitmap);

    Boolean isCancelled();
  }

  /**
   * Forwards to applyFilterAsync unchanged, offering the same work under the applyFilter name.
   */
  public static void applyFilter(Bitmap bitmap, FrameFilter filter, Executor executor, CancellableBitmapCallback callback) {
    applyFilterAsync(bitmap, filter, executor, callback);
  }

  public static void applyFilterAsync(Bitmap bitmap, FrameFilter filter, Executor executor, CancellableBitmapCallback callback) {
    Handler handler = GLContextManager.getInstance().glHandler;
    // Cancellation is checked before rendering, after rendering and again on the executor just
    // before delivery, so a cancelled request skips the remaining steps; output[0] may be null if
    // the adapter received no frame.
    handler.post(() -> {
      final Bitmap[] output = new Bitmap[1];
      if (callback.isCancelled()) {
        return;
      }
      BitmapImageSource source = new BitmapImageSource(bitmap);
      FrameConsumer consumer = new FrameToBitmapAdapter(bmp -> output[0] = bmp);
      FilterRunner runner = new FilterRunner(source, filter, consumer);
      runner.run();

      if (callback.isCancelled()) {
        return;
      }
      executor.execute(() -> {
        if (callback.isCancelled()) {
          return;
        }
        callback.onBitmap(output[0]);
      });
    });
  }

  /**
   * Scales the source to fit inside the destination at its aspect ratio, then centres it; src
   * 400x200 in dst 200x200 gives scale 0.5, size 200x100 and the rect 0,50 to 200,150, so top and
   * bottom are each 0.25.
   */
  public static void fitCoords(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Matrix mtx, float[] coords) {

    System.arraycopy(ShaderProgram.FULL_QUAD_VERTICES, 0, coords, 0, coords.length);
    if (mtx.isIdentity() && srcWidth == dstWidth && srcHeight == dstHeight) {
      return;
    }

    float dstW = (float) dstWidth;
    float srcW = (float) srcWidth;
    float dstH = (float) dstHeight;
    float srcH = (float) srcHeight;
    float scale = Math.min(dstW / srcW, dstH / srcH);
    float scaledW = srcW * scale;
    float scaledH = srcH * scale;
    tempRect.set((dstW - scaledW) / 2.0F, (dstH - scaledH) / 2.0F, (scaledW + dstW) / 2.0F, (scaledH + dstH) / 2.0F);
    mtx.mapRect(tempRect);
    float x0 = coords[0];
    float y0 = coords[1];
    float x1 = coords[2];
    float y1 = coords[3];
    float x2 = coords[4];
    float y2 = coords[5];
    float x3 = coords[6];
    float y3 = coords[7];
    float left = tempRect.left / dstW;
    coords[0] = coords[0] + (x1 - x0) * left;
    coords[1] = coords[1] + (y1 - y0) * left;
    coords[4] = coords[4] + (x3 - x2) * left;
    coords[5] = coords[5] + (y3 - y2) * left;
    float right = (dstW - tempRect.right) / dstW;
    coords[2] = coords[2] + (x0 - x1) * right;
    coords[3] = coords[3] + (y0 - y1) * right;
    coords[6] = coords[6] + (x2 - x3) * right;
    coords[7] = coords[7] + (y2 - y3) * right;
    float top = tempRect.top / dstH;
    coords[4] = coords[4] + (x0 - x2) * top;
    coords[5] = coords[5] + (y0 - y2) * top;
    coords[6] = coords[6] + (x1 - x3) * top;
    coords[7] = coords[7] + (y1 - y3) * top;
    float bottom = (dstH - tempRect.bottom) / dstH;
    coords[0] = coords[0] + (x2 - x0) * bottom;
    coords[1] = coords[1] + (y2 - y0) * bottom;
    coords[2] = coords[2] + (x3 - x1) * bottom;
    coords[3] = coords[3] + (y3 - y1) * bottom;
  }

  public static void offsetCoords(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Matrix mtx, float[] coords) {

    System.arraycopy(ShaderProgram.FULL_QUAD_VERTICES, 0, coords, 0, coords.length);
    if (mtx.isIdentity() && srcWidth == dstWidth && srcHeight == dstHeight) {
      return;
    }

    float dstW = (float) dstWidth;
    float srcW = (float) srcWidth;
    float dstH = (float) dstHeight;
    float srcH = (float) srcHeight;
    float scale = Math.min(dstW / srcW, dstH / srcH);
    float scaledW = srcW * scale;
    float scaledH = srcH * scale;
    // The fitted content sits at a third of the free height instead of the centre.
    float offsetTop = (dstH - scaledH) / 3.0F;
    // With src 400x200 in dst 200x200 the free height is 100, offsetTop is about 33.3 and the rect
    // ends near 133.3, so top is about 1/6 and bottom about 1/3.
    tempRect.set((dstW - scaledW) / 2.0F, offsetTop, (scaledW + dstW) / 2.0F, scaledH + offsetTop);
    mtx.mapRect(tempRect);
    float x0 = coords[0];
    float y0 = coords[1];
    float x1 = coords[2];
    float y1 = coords[3];
    float x2 = coords[4];
    float y2 = coords[5];
    float x3 = coords[6];
    float y3 = coords[7];
    float left = tempRect.left / dstW;
    coords[0] = coords[0] + (x1 - x0) * left;
    coords[1] = coords[1] + (y1 - y0) * left;
    coords[4] = coords[4] + (x3 - x2) * left;
    coords[5] = coords[5] + (y3 - y2) * left;
    float right = (dstW - tempRect.right) / dstW;
    coords[2] = coords[2] + (x0 - x1) * right;
    coords[3] = coords[3] + (y0 - y1) * right;
    coords[6] = coords[6] + (x2 - x3) * right;
    coords[7] = coords[7] + (y2 - y3) * right;
    float top = tempRect.top / dstH;
    coords[4] = coords[4] + (x0 - x2) * top;
    coords[5] = coords[5] + (y0 - y2) * top;
    coords[6] = coords[6] + (x1 - x3) * top;
    coords[7] = coords[7] + (y1 - y3) * top;
    float bottom = (dstH - tempRect.bottom) / dstH;
    coords[0] = coords[0] + (x2 - x0) * bottom;
    coords[1] = coords[1] + (y2 - y0) * bottom;
    coords[2] = coords[2] + (x3 - x1) * bottom;
    coords[3] = coords[3] + (y3 - y1) * bottom;
  }

  /**
   * Scratch rect shared by the three coordinate methods; each call overwrites it.
   */
  public static RectF tempRect = new RectF();

  // Scales content to fit the container, centred horizontally and placed at a third of the free height.
  public static void computeFitMatrix(RectF content, RectF container, Matrix matrix) {

    // Nothing is computed for a null matrix; otherwise reset drops any previous transform before
    // the scale and translation are applied.
    if (matrix == null) {
      return;
    }
    matrix.reset();
    // Example: content 0,0 to 400,200 in container 0,0 to 200,300 gives scale min(0.5, 1.5) = 0.5,
    // a 200x100 scaled size, dx 0 and dy (300 - 100) / 3, about 66.7.
    float scale = Math.min(container.width() / content.width(), container.height() / content.height());
    matrix.setScale(scale, scale);
    float scaledWidth = content.width() * scale;
    float scaledHeight = content.height() * scale;
    float dx = (container.width() - scaledWidth) / 2.0F;
    float dy = (container.height() - scaledHeight) / 3.0F;
    // Subtracting the scaled content origin lands the content's own top-left at the container's
    // top-left plus dx and dy, even when the content does not start at zero.
    matrix.postTranslate(container.left + dx - content.left * scale, container.top + dy - content.top * scale);
  }
}
