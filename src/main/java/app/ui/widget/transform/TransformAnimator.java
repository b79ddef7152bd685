/*
 * Keeps a transformed view within bounds while a gesture drives its matrix. For an ImageView,
 * onMatrixUpdate shifts the matrix so the mapped image rect stays centred or edge-limited, then
 * passes it to applyTransform; updates are dropped while the correction animation runs.
 * onMatrixEnd computes a corrective scale and shift: if none is needed it calls
 * onTransformFinished at once, otherwise it runs a 200 ms animation and TransformEndListener
 * reports completion. Other view types pass through onMatrixUpdate unchanged and get no finish
 * call.
 */
package app.ui.widget.transform;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.collage.pool.MatrixPool;

import app.bitmap.GeometryUtils;

/**
 * 视图缩放与平移结束后的边界限制动画
 *
 */
public abstract class TransformAnimator implements TransformCallback {
  public final float minScale;
  public final float maxScale;
  public final View view;
  public final ValueAnimator animator;
  public final float[] matrixBuffer;
  /**
   * The nine matrix entries at the two ends of the correction animation, recorded by onMatrixEnd.
   */
  public final float[] startValues;
  public final float[] endValues;
  public final Matrix tempMatrix;

  public TransformAnimator(View view, float minScale, float maxScale) {
    super();
    this.view = view;
    this.minScale = minScale;
    this.maxScale = maxScale;
    // A plain 0 to 1 fraction over 200 ms; onMatrixEnd attaches the listeners that turn it into
    // matrix changes.
    ValueAnimator valueAnimator = new ValueAnimator();
    valueAnimator.setFloatValues(new float[]{0.0F, 1.0F});
    valueAnimator.setDuration(200L);
    this.animator = valueAnimator;
    this.matrixBuffer = new float[9];
    this.startValues = new float[9];
    this.endValues = new float[9];
    this.tempMatrix = new Matrix();
  }

  public final float clampScale(float scale) {
    float factor = scale > minScale ? minScale / scale : 1.0F;
    return scale < maxScale ? 1.0F / scale : factor;
  }

  // 计算应用变换后的边界距离
  public final PointF computeTranslation(View target, RectF rect, float scale) {
    // A third of the view on each side is the allowed slack. With a width of 900, edgeX is 300. A
    // narrower image, or any scale below 1, is centred, so a rect spanning 100 to 700 gets dx =
    // 450 - 400 = 50. A wider image with its left edge at 400 gets dx = -100, one with its right
    // edge at 500 gets dx = 100, and otherwise dx is 0.
    int width = target.getWidth();
    int height = target.getHeight();
    float edgeX = (float) width / 3.0F;
    float edgeY = (float) height / 3.0F;
    float bound = rect.right;
    float left = rect.left;
    float rectWidth = bound - left;
    float dx;
    if (rectWidth < (float) width || scale < 1.0F) {
      dx = (float) width / 2.0F - (rect.right + rect.left) / 2.0F;
    } else if (left > edgeX) {
      dx = edgeX - rect.left;
    } else {
      bound = (float) width - edgeX;
      if (rect.right < bound) {
        dx = bound - rect.right;
      } else {
        dx = 0.0F;
      }
    }

    float dy;
    if (rect.bottom - rect.top < (float) height || scale < 1.0F) {
      dy = (float) height / 2.0F - (rect.bottom + rect.top) / 2.0F;
    } else if (rect.top > edgeY) {
      dy = edgeY - rect.top;
    } else {
      bound = (float) height - edgeY;
      dy = 0.0F;
      if (rect.bottom < bound) {
        dy = bound - rect.bottom;
      }
    }

    return new PointF(dx, dy);
  }

  /**
   * Maps the drawable's intrinsic bounds through the image matrix, which already holds the given
   * matrix as it stood before this touch event, then the event's own step, then the
   * scale about the focus. The ImageView needs a drawable. The returned rect comes from the pool,
   * and the caller must recycleRect it.
   */
  public final RectF mapImageRect(ImageView imageView, Matrix matrix, float scale, TouchEvent touchEvent) {
    MatrixPool pool = MatrixPool.pool;
    Matrix result = pool.copy(imageView.getImageMatrix());
    result.postScale(touchEvent.scale, touchEvent.scale, touchEvent.focusX, touchEvent.focusY);
    result.postTranslate(touchEvent.transX, touchEvent.transY);
    result.postScale(scale, scale, touchEvent.focusX, touchEvent.focusY);

    Drawable drawable = imageView.getDrawable();
    float intrinsicWidth = (float) drawable.getIntrinsicWidth();
    drawable = imageView.getDrawable();
    RectF rect = pool.obtainRect(0.0F, 0.0F, intrinsicWidth, (float) drawable.getIntrinsicHeight());

    result.mapRect(rect);
    pool.recycle(result);
    return rect;
  }

  public abstract void applyTransform(View view, Matrix matrix, TouchEvent touchEvent);

  public void onMatrixUpdate(Matrix matrix, TouchEvent touchEvent) {
    // While the correction animation runs, gesture updates neither adjust the matrix nor reach
    // applyTransform.
    if (animator.isRunning()) {
      return;
    }

    View target = view;
    if (target instanceof ImageView) {
      float scale = GeometryUtils.getScaleX(matrix);
      float factor = this.clampScale(scale);
      RectF rect = mapImageRect((ImageView) target, matrix, factor, touchEvent);
      PointF translation = computeTranslation(target, rect, scale);
      MatrixPool.pool.recycleRect(rect);
      // The shift is applied live only at scale 1 or more; below that, correction waits for
      // onMatrixEnd.
      if (scale >= 1.0F && (translation.x != 0.0F || translation.y != 0.0F)) {
        matrix.postTranslate(translation.x, translation.y);
      }
    }
    applyTransform(target, matrix, touchEvent);
  }

  public abstract void onTransformFinished(View view, Matrix matrix, TouchEvent touchEvent);

  public void onMatrixEnd(Matrix matrix, TouchEvent touchEvent) {
    View target = view;
    if (target instanceof ImageView) {
      float scale = GeometryUtils.getScaleX(matrix);
      float factor = this.clampScale(scale);
      RectF rect = mapImageRect((ImageView) target, matrix, factor, touchEvent);
      PointF translation = computeTranslation(target, rect, scale);
      MatrixPool.pool.recycleRect(rect);
      // No shift and a factor of exactly 1 mean no correction is needed, so completion is reported
      // without animating.
      if (translation.x == 0.0F && translation.y == 0.0F && factor == 1.0F) {
        onTransformFinished(target, matrix, touchEvent);
      } else {
        Matrix endMatrix = MatrixPool.pool.copy(matrix);
        endMatrix.postScale(factor, factor, touchEvent.getFocusX(), touchEvent.getFocusY());
        endMatrix.postTranslate(translation.x, translation.y);
        // Stops any running animation before startValues and endValues are overwritten.
        animator.cancel();
        matrix.getValues(startValues);
        endMatrix.getValues(endValues);
        animator.addUpdateListener(new MatrixAnimationListener(this, target, touchEvent));
        animator.addListener(new TransformEndListener(this, target, touchEvent));
        animator.start();
        // startValues was read before this, so the caller's matrix jumps to the end state while
        // the animator holds the start-to-end pair.
        matrix.set(endMatrix);
        MatrixPool.pool.recycle(endMatrix);
      }
    }

    Log.d("ScaleTransView", "onMatrixEnd: " + clampScale(GeometryUtils.getScaleX(matrix)));
  }

  public void onMatrixStart(Matrix matrix, TouchEvent touchEvent) {
  }

  public void onTransformStart() {
  }
}
