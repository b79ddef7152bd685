package com.elmerio.photoeditor.edit.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.util.Pools;

import app.gl.frame.FilterRunner;
import app.gl.frame.FrameSource;
import app.gl.frame.FrameToBitmapAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GLImageView the user zooms with two fingers and drags with one. The zoom is kept as a matrix
 * in view space, applied after the image is fitted into the view; holding a finger down shows the
 * image without its filter when compare is enabled.
 */
public class GLZoomImageView extends GLImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 8f;

    private final Matrix zoomMatrix = new Matrix();
    private final List<OnMatrixChangedListener> matrixListeners = new ArrayList<>();
    private ScaleEndChangedListener scaleEndChangedListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    /** Whether a finger may zoom and drag the content (setZoomEnable sets it too). */
    public boolean needEditContent = true;
    private boolean compareEnabled;
    private boolean scaled;

    public GLZoomImageView(Context context) {
        this(context, null);
    }

    public GLZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                scaled = true;
                applyZoom();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (compareEnabled) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                setFilterDisabled(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_POINTER_DOWN) {
                setFilterDisabled(false);
            }
        }
        if (needEditContent) {
            scaleDetector.onTouchEvent(event);
            dragDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scaled) {
                scaled = false;
                if (scaleEndChangedListener != null) {
                    scaleEndChangedListener.onScaleEndChanged(getScale());
                }
            }
        }
        return needEditContent || compareEnabled || super.onTouchEvent(event);
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void applyZoom() {
        setImageMatrix(new Matrix(zoomMatrix));
        for (OnMatrixChangedListener listener : new ArrayList<>(matrixListeners)) {
            listener.onMatrixChanged(new Matrix(zoomMatrix));
        }
    }

    public void setZoomEnable(boolean enable) {
        needEditContent = enable;
    }

    public void setCompareEnabled(boolean enable) {
        compareEnabled = enable;
    }

    public void setScaleEndChangedListener(ScaleEndChangedListener listener) {
        scaleEndChangedListener = listener;
    }

    public void setOnMatrixChangedListener(OnMatrixChangedListener listener) {
        matrixListeners.clear();
        if (listener != null) {
            matrixListeners.add(listener);
        }
    }

    public void addOnMatrixChangedListener(OnMatrixChangedListener listener) {
        matrixListeners.add(listener);
    }

    public void addMatrixChangeListener(OnMatrixChangedListener listener) {
        addOnMatrixChangedListener(listener);
    }

    /**
     * The zoom in view space, applied after the image is fitted into the view.
     */
    public void getDisplayMatrix(Matrix out) {
        out.set(zoomMatrix);
    }

    public void copyImageMatrix(Matrix out) {
        getDisplayMatrix(out);
    }

    public void copyMatrixTo(Matrix out) {
        getDisplayMatrix(out);
    }

    public void getTransform(Matrix out) {
        getDisplayMatrix(out);
    }

    public void getViewportRect(RectF out) {
        out.set(0f, 0f, getWidth(), getHeight());
    }

    /**
     * The rect the image covers on screen: fitted centred into the view, then zoomed.
     */
    public void getImageRect(RectF out) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            out.setEmpty();
            return;
        }
        float scale = Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
        float width = imageWidth * scale;
        float height = imageHeight * scale;
        out.set((getWidth() - width) / 2f, (getHeight() - height) / 2f, (getWidth() + width) / 2f,
                (getHeight() + height) / 2f);
        zoomMatrix.mapRect(out);
    }

    /** The rect a transition lands on: where the image shows. */
    public void getTargetRect(RectF out) {
        getImageRect(out);
    }

    public void refresh() {
        requestRender();
    }

    public void redraw() {
        requestRender();
    }

    public void render() {
        requestRender();
    }

    public void applyFilter() {
        requestRender();
    }

    public void clearSource() {
        setSource(null);
    }

    public Bitmap captureResult() {
        return captureBitmap();
    }

    /**
     * Runs another source through the current filter, leaving the shown source as it is.
     */
    public Bitmap renderBitmap(FrameSource source) {
        final Bitmap[] rendered = {null};
        glThread.runOnGlThread(() -> new FilterRunner(source, pipeline.getFilter(),
                new FrameToBitmapAdapter(bitmap -> rendered[0] = bitmap)).run());
        return rendered[0];
    }

    public interface OnMatrixChangedListener {
        void onMatrixChanged(Matrix matrix);
    }

    /**
     * Told the zoom scale when a zoom gesture ends.
     */
    public interface ScaleEndChangedListener {
        void onScaleEndChanged(float scale);
    }

    public interface OnScaleEndChangedListener extends ScaleEndChangedListener {
        void onZoomOperate(float scale);

        @Override
        default void onScaleEndChanged(float scale) {
            onZoomOperate(scale);
        }
    }

    public interface OnZoomListener extends ScaleEndChangedListener {
        void onZoom(float scale);

        @Override
        default void onScaleEndChanged(float scale) {
            onZoom(scale);
        }
    }

    public interface OnZoomChangedListener extends ScaleEndChangedListener {
        void onZoomChanged(float scale);

        @Override
        default void onScaleEndChanged(float scale) {
            onZoomChanged(scale);
        }
    }

    /**
     * Pooled RectF values for short-lived bounds maths.
     */
    public static final class RectHelper {
        public static final Pools.SynchronizedPool<RectF> Pool = new Pools.SynchronizedPool<>(8);

        public static RectF obtain(float left, float top, float right, float bottom) {
            RectF rect = Pool.acquire();
            if (rect == null) {
                rect = new RectF();
            }
            rect.set(left, top, right, bottom);
            return rect;
        }
    }
}
