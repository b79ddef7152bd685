package com.elmerio.photoeditor.edit.ui.crop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import photo.crop.callback.BitmapCallback;
import photo.crop.state.CropState;
import photo.crop.task.CropBitmapTask;

/**
 * Shows the bitmap centred on a crop rect of the target aspect ratio, turns it by a free angle, mirrors
 * and flips it, zooms it so it covers the crop rect, and crops it with CropBitmapTask.
 */
public class GestureCropImageView extends TransformImageView {
    private final RectF cropRect = new RectF();
    /** The crop rect of the ratio, which places and sizes the image; a freestyle rect leaves the image where it is. */
    private final RectF fitRect = new RectF();
    private float targetAspectRatio;
    private float rotateAngle;
    private float mirrorX = 1f;
    private float mirrorY = 1f;
    private float zoom = 1f;
    private float parentRotation;
    private CropBoundsChangeListener cropBoundsChangeListener;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            setTargetAspectRatio(targetAspectRatio);
        }
    }

    @Override
    public void setImageBitmap(android.graphics.Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        resetCropAndRotationState();
        setTargetAspectRatio(targetAspectRatio);
    }

    private void resetCropAndRotationState() {
        rotateAngle = 0f;
        mirrorX = 1f;
        mirrorY = 1f;
        zoom = 1f;
    }

    /**
     * A ratio of 0 keeps the bitmap's own ratio; the crop rect is the largest rect of the ratio
     * centred in the view.
     */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float effective = ratio;
        if (effective <= 0 && bitmap != null) {
            effective = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        if (effective > 0 && width > 0 && height > 0) {
            float cropWidth = width;
            float cropHeight = width / effective;
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * effective;
            }
            float cx = getPaddingLeft() + width / 2f;
            float cy = getPaddingTop() + height / 2f;
            cropRect.set(cx - cropWidth / 2f, cy - cropHeight / 2f, cx + cropWidth / 2f, cy + cropHeight / 2f);
            fitRect.set(cropRect);
            if (cropBoundsChangeListener != null) {
                cropBoundsChangeListener.onCropAspectRatioChanged(effective);
            }
        }
        zoom = 1f;
        adjustImageToCropBounds();
    }

    /**
     * The crop rect drawn by the overlay in freestyle mode.
     */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        adjustImageToCropBounds();
    }

    /**
     * Turns the image further by the angle (the ruler reports each drag step as a delta).
     */
    public void setRotateAngle(float angle) {
        rotateAngle += angle;
        updateMatrix();
        if (transformImageListener != null) {
            transformImageListener.onRotate(rotateAngle);
        }
    }

    public void setParentRotation(float rotation) {
        parentRotation = rotation;
    }

    /**
     * Mirrors the image left to right.
     */
    public void resetCrop() {
        mirrorX = -mirrorX;
        updateMatrix();
    }

    /**
     * Flips the image upside down.
     */
    public void resetCropAndRotation() {
        mirrorY = -mirrorY;
        updateMatrix();
    }

    private float baseScale() {
        if (bitmap == null || fitRect.isEmpty()) {
            return 1f;
        }
        return Math.min(fitRect.width() / bitmap.getWidth(), fitRect.height() / bitmap.getHeight());
    }

    /**
     * Zooms the image just enough that the turned image covers the whole crop rect.
     */
    public void adjustImageToCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        zoom = 1f;
        Matrix inverse = new Matrix();
        buildMatrix().invert(inverse);
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.left, cropRect.bottom, cropRect.right, cropRect.bottom};
        inverse.mapPoints(corners);
        float halfWidth = bitmap.getWidth() / 2f;
        float halfHeight = bitmap.getHeight() / 2f;
        float needed = 1f;
        for (int i = 0; i < corners.length; i += 2) {
            needed = Math.max(needed, Math.abs(corners[i] - halfWidth) / halfWidth);
            needed = Math.max(needed, Math.abs(corners[i + 1] - halfHeight) / halfHeight);
        }
        zoom = needed;
        updateMatrix();
    }

    private Matrix buildMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap == null) {
            return matrix;
        }
        float scale = baseScale() * zoom;
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale * mirrorX, scale * mirrorY);
        matrix.postRotate(rotateAngle);
        matrix.postTranslate(fitRect.centerX(), fitRect.centerY());
        return matrix;
    }

    private void updateMatrix() {
        currentImageMatrix.set(buildMatrix());
        applyMatrix();
    }

    /**
     * Crops what the crop rect shows, turned further by the parent's rotation, on a background
     * task.
     */
    public void cropImage(BitmapCallback callback) {
        if (bitmap == null) {
            callback.onComplete();
            return;
        }
        RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        buildMatrix().mapRect(imageRect);
        Matrix turn = new Matrix();
        turn.postScale(mirrorX, mirrorY);
        turn.postRotate(rotateAngle);
        CropState state = new CropState(new RectF(cropRect), imageRect, baseScale() * zoom, rotateAngle);
        new CropBitmapTask(bitmap, state, callback, turn, parentRotation % 360).execute();
    }

    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float ratio);
    }
}
