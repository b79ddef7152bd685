package com.elmerio.photoeditor.edit.ui.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its bitmap through a matrix and tells a listener of scale and rotation
 * changes.
 */
public class TransformImageView extends AppCompatImageView {
    protected final Matrix currentImageMatrix = new Matrix();
    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    /**
     * The scale of the current matrix (its length along x).
     */
    public float getCurrentScale() {
        float[] values = new float[9];
        currentImageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    protected void applyMatrix() {
        setImageMatrix(new Matrix(currentImageMatrix));
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
        }
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}
