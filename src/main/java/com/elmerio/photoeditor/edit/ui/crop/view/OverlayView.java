package com.elmerio.photoeditor.edit.ui.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import photo.crop.callback.CropListener;
import photo.crop.view.CropViewCallback;

/**
 * Dims everything outside the crop rect, frames it, and in freestyle mode lets a finger drag the
 * nearest corner; the new rect goes to the crop image view of the UCropView that listens.
 */
public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dimmedColor = 0x8c000000;
    private float targetAspectRatio;
    private int freestyleCropMode;
    private boolean freeMove;
    private CropListener overlayViewChangeListener;
    private int draggedCorner = -1;
    private boolean showCropFrame = true;
    private boolean circleDimmedLayer;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setOverlayViewChangeListener(CropListener listener) {
        overlayViewChangeListener = listener;
    }

    public void setShowCropGrid(boolean show) {
        // No grid is drawn.
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    public void setFreeMove(boolean freeMove) {
        this.freeMove = freeMove;
    }

    public void setCropViewRect(RectF rect) {
        cropViewRect.set(rect);
        invalidate();
    }

    /**
     * The largest rect of the ratio centred in the view.
     */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (ratio <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        setCropViewRect(new RectF(cx - cropWidth / 2f, cy - cropHeight / 2f, cx + cropWidth / 2f, cy + cropHeight / 2f));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && targetAspectRatio > 0) {
            setTargetAspectRatio(targetAspectRatio);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            outside.addOval(cropViewRect, Path.Direction.CCW);
        } else {
            outside.addRect(cropViewRect, Path.Direction.CCW);
        }
        canvas.save();
        canvas.clipPath(outside);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (freestyleCropMode == 0 || !freeMove || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = nearestCorner(x, y);
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return false;
                }
                RectF rect = new RectF(cropViewRect);
                float minSize = 48 * getResources().getDisplayMetrics().density;
                if (draggedCorner == 0 || draggedCorner == 2) {
                    rect.left = Math.min(Math.max(x, getPaddingLeft()), rect.right - minSize);
                } else {
                    rect.right = Math.max(Math.min(x, getWidth() - getPaddingRight()), rect.left + minSize);
                }
                if (draggedCorner == 0 || draggedCorner == 1) {
                    rect.top = Math.min(Math.max(y, getPaddingTop()), rect.bottom - minSize);
                } else {
                    rect.bottom = Math.max(Math.min(y, getHeight() - getPaddingBottom()), rect.top + minSize);
                }
                setCropViewRect(rect);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner >= 0 && overlayViewChangeListener instanceof CropViewCallback) {
                    ((CropViewCallback) overlayViewChangeListener).cropView.getCropImageView().setCropRect(cropViewRect);
                }
                draggedCorner = -1;
                return true;
            default:
                return false;
        }
    }

    /**
     * 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, or -1 when no corner is near.
     */
    private int nearestCorner(float x, float y) {
        float touch = 32 * getResources().getDisplayMetrics().density;
        float[][] corners = {{cropViewRect.left, cropViewRect.top}, {cropViewRect.right, cropViewRect.top},
                {cropViewRect.left, cropViewRect.bottom}, {cropViewRect.right, cropViewRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) < touch) {
                return i;
            }
        }
        return -1;
    }
}
