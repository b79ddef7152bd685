/*
 * Draws a linear blur guide: two solid lines bounding a clear band, with a dashed line outside
 * each marking the transition band, all horizontal in their own frame about the view center.
 * onLayout sets base offsets from the view size. One finger drags the guide; two fingers rotate it
 * and pinch the clear band wider or narrower. onDraw rebuilds the line endpoints from these
 * offsets, maps them through transformMatrix for the getters, draws, and calls the listener's
 * onBlurStop.
 */
package com.elmerio.photoeditor.edit.ui.blur.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.bitmap.ScreenUtils;

public class LineGuidesView extends GuidesView {
    /**
     * Unrotated endpoints as four x,y pairs: the top line's start and end, then the bottom line's;
     * onDraw rebuilds them each frame.
     */
    public float[] transitionLineSource = new float[4 * 2];
    public float[] clearLineSource = new float[4 * 2];
    public Paint transitionPaint, clearPaint;
    public Matrix transformMatrix = new Matrix();
    public boolean dragging = false; //是否移动
    public boolean scaling = false; //是否缩放
    /**
     * Distance from each solid line outward to its dashed line.
     */
    public int lineGap = 0;
    /**
     * -1 means that finger is not tracked.
     */
    public int firstPointerIndex = -1;
    public int secondPointerIndex = -1;
    /**
     * lastX and lastY drive dragging; lineOffset is the base half-height of the clear band.
     */
    public float lastX, lastY, lineOffset;
    /**
     * View center in the unrotated frame, and its mapped position used as the rotation pivot.
     */
    public float[] centerPoint = new float[2];
    public float[] mappedCenter = new float[2];
    /**
     * Pinch-adjusted addition to lineOffset; may go negative down to -lineOffset.
     */
    public float transitionOffset = 0;
    /**
     * Pointer positions from the previous rotation sample.
     */
    public float prevFirstX, prevFirstY, prevSecondX, prevSecondY;

    public final float[] matrixValues = new float[9];

    public float translateX = 0.0f;
    public float translateY = 0.f;
    public float maxTransitionOffset; // 最大过渡 offset
    /**
     * rotationDelta is the latest angle step in degrees; lastSpan is the half finger distance at
     * the previous pinch step.
     */
    public float rotationDelta, lastSpan;
    public float[] clearLinePoints = new float[4 * 2]; // 中间透明部分四个点坐标
    public float[] transitionLinePoints = new float[4 * 2];// 外框的四个点坐标
    public boolean firstRotationSample;// 是否第一次采样
    /**
     * Half the larger view side; base for transition progress percentages.
     */
    public int radius;

    public LineGuidesView(Context context) {
        this(context, null);
    }

    public LineGuidesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGuidesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        transitionPaint = new Paint();
        transitionPaint.setColor(Color.WHITE);
        transitionPaint.setAlpha(230);
        transitionPaint.setStrokeWidth(ScreenUtils.dpToPx(2f));
        transitionPaint.setAntiAlias(true);
        transitionPaint.setDither(true);
        transitionPaint.setPathEffect(new DashPathEffect(new float[]{ScreenUtils.dpToPx(7f),
                ScreenUtils.dpToPx(7f)}, 0));

        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAlpha(230);
        clearPaint.setStrokeWidth(ScreenUtils.dpToPx(2f));
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Solid lines sit lineOffset + transitionOffset above and below the center, dashed lines
        // lineGap further out; e.g. height 1920 right after layout puts solid lines at 640 and
        // 1280 and dashed at 320 and 1600.
        final float clearTop = centerPoint[1] - lineOffset - transitionOffset;
        final float clearBottom = centerPoint[1] + lineOffset + transitionOffset;
        final float transitionTop = clearTop - lineGap;
        final float transitionBottom = clearBottom + lineGap;

        // Lines extend two view widths past each side of the view rather than stopping at its
        // edges.
        clearLineSource[0] = -2 * getWidth();
        clearLineSource[1] = clearTop;
        clearLineSource[2] = 3 * getWidth();
        clearLineSource[3] = clearTop;
        clearLineSource[4] = -2 * getWidth();
        clearLineSource[5] = clearBottom;
        clearLineSource[6] = 3 * getWidth();
        clearLineSource[7] = clearBottom;

        transitionLineSource[0] = -2 * getWidth();
        transitionLineSource[1] = transitionTop;
        transitionLineSource[2] = 3 * getWidth();
        transitionLineSource[3] = transitionTop;
        transitionLineSource[4] = -2 * getWidth();
        transitionLineSource[5] = transitionBottom;
        transitionLineSource[6] = 3 * getWidth();
        transitionLineSource[7] = transitionBottom;

        // Screen-space endpoints for getClearLinePoints and getTransitionLinePoints, refreshed on
        // every draw.
        transformMatrix.mapPoints(clearLinePoints, clearLineSource);
        transformMatrix.mapPoints(transitionLinePoints, transitionLineSource);

        // setMatrix replaces the canvas matrix, so the lines below use the same unrotated
        // coordinates as the sources.
        canvas.setMatrix(transformMatrix);

        int startY = -getWidth() * 2;
        int endY = getWidth() * 3;
        canvas.drawLine(startY, transitionTop, endY, transitionTop, transitionPaint);
        canvas.drawLine(startY, clearTop, endY, clearTop, clearPaint);
        canvas.drawLine(startY, clearBottom, endY, clearBottom, clearPaint);
        canvas.drawLine(startY, transitionBottom, endY, transitionBottom, transitionPaint);

        // onBlurStop fires after every frame, including the frames each touch event causes.
        if (listener != null)
            listener.onBlurStop();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each layout resets offsets and center from the size, replacing any lineGap set by
        // setTransitionSize, but leaves transformMatrix and transitionOffset alone; e.g. height
        // 1920 gives lineOffset and lineGap 320 and maxTransitionOffset 640.
        final int w = getWidth();
        final int h = getHeight();
        radius = Math.max(w, h) / 2;
        maxTransitionOffset = h / 3;
        lineOffset = h / 6;
        lineGap = (int) lineOffset;
        centerPoint[0] = w / 2;
        centerPoint[1] = h / 2;
        mappedCenter[0] = w / 2;
        mappedCenter[1] = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts in drag mode, and the next rotation sample counts as the
                // first.
                lastX = prevFirstX = event.getX();
                lastY = prevFirstY = event.getY();
                firstPointerIndex = event.findPointerIndex(event.getPointerId(0));
                rotationDelta = 0;
                firstRotationSample = true;
                dragging = true;
                scaling = false;
                invalidate();
                if (listener != null)
                    listener.onBlurReset();
                break;
            case MotionEvent.ACTION_UP:
                firstPointerIndex = -1;
                invalidate();
                if (listener != null)
                    listener.onBlurStart();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                prevSecondX = event.getX();
                prevSecondY = event.getY();

                // Index of the new finger; because firstRotationSample is set, rotation waits one
                // move event before measuring angles.
                secondPointerIndex = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                rotationDelta = 0;
                firstRotationSample = true;
                dragging = false;
                scaling = true;
                getRotation(transformMatrix);
                // Baseline half-distance for the pinch.
                lastSpan = spanBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1));

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Any lifted finger ends rotation, and scaling stops for pointer ids 0 and 1;
                // dragging is not turned back on, so a remaining finger neither drags nor pinches
                // until the next ACTION_DOWN.
                secondPointerIndex = -1;
                float pointerId = event.getPointerId(event.getActionIndex());
                if (pointerId == 1 || pointerId == 0)
                    scaling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Rotation needs both tracked fingers still present in this event.
                if (secondPointerIndex != -1 && event.getPointerCount() > secondPointerIndex && firstPointerIndex != -1) {
                    float oldX1 = event.getX(firstPointerIndex);
                    float oldY1 = event.getY(firstPointerIndex);
                    float oldX2 = event.getX(secondPointerIndex);
                    float oldY2 = event.getY(secondPointerIndex);

                    float tmpRotationDelta = 0;
                    // The first sample after a finger goes down only records positions, so angles
                    // are always measured between two move samples.
                    if (firstRotationSample) {
                        firstRotationSample = false;
                        tmpRotationDelta = 0.f;
                        rotationDelta = 0.f;
                    } else {
                        float x1 = prevFirstX;
                        float y1 = prevFirstY;
                        float x2 = prevSecondX;
                        float y2 = prevSecondY;

                        // Angle step of the line through both fingers, wrapped into -180..180 so
                        // crossing the atan2 seam turns the short way.
                        float a1 = (float) (Math.atan2(y2 - y1, x2 - x1));
                        float a2 = (float) (Math.atan2(oldY2 - oldY1, oldX2 - oldX1));
                        rotationDelta = (float) Math.toDegrees(a2) % 360 - (float) Math.toDegrees(a1) % 360;
                        if (rotationDelta < -180) {
                            rotationDelta += 360;
                        } else if (rotationDelta > 180) {
                            rotationDelta -= 360;
                        }
                        tmpRotationDelta = rotationDelta;
                    }
                    prevSecondX = oldX2;
                    prevSecondY = oldY2;
                    prevFirstX = oldX1;
                    prevFirstY = oldY1;
                    if (tmpRotationDelta != 0f) {
                        // Rotates about the band's screen center, then remaps that center for the
                        // next pivot.
                        transformMatrix.postRotate(tmpRotationDelta, mappedCenter[0], mappedCenter[1]);
                        transformMatrix.mapPoints(mappedCenter, centerPoint);
                    }
                }

                if (dragging) {
                    // dx holds the vertical step and offX the horizontal one.
                    float dx = event.getY() - lastY;
                    float offX = event.getX() - lastX;
                    // Accumulated translation stays within half the view size on each axis; e.g.
                    // width 1080, translateX 500 and offX 80 trims offX to 40.
                    if (Math.abs(translateX + offX) >= getWidth() / 2f)
                        offX = (translateX >= 0 ? (getWidth() / 2f) - translateX : -translateX - (getWidth() / 2f));
                    if (Math.abs(translateY + dx) >= getHeight() / 2f)
                        dx = (translateY >= 0 ? (getHeight() / 2f) - translateY : -translateY - (getHeight() / 2f));
                    lastY = event.getY();
                    lastX = event.getX();
                    if (dx != 0 || offX != 0) {
                        translateX += offX;
                        translateY += dx;
                        transformMatrix.postTranslate(offX, dx);
                    }
                }

                // transitionOffset changes by the change in half finger distance; e.g. a half-span
                // going from 250 to 300 widens the clear band by 50 on each side.
                if (scaling && event.getPointerCount() > 1) {
                    getRotation(transformMatrix);
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    float span = spanBetween(x1, y1, x2, y2);
                    float transitionDelta = span - lastSpan;
                    transitionOffset += transitionDelta;
                    //不能小于 0
                    if (transitionOffset + lineOffset <= 0)
                        transitionOffset = -lineOffset;

                    // 不能大于 height * 2 /3
                    if (transitionOffset + maxTransitionOffset >= getHeight() * 2 / 3f) {
                        // With height 1920, transitionOffset is capped at 640, so the clear band's
                        // half-height lineOffset + transitionOffset tops out at 960.
                        transitionOffset = maxTransitionOffset;
                    }

                    // The current span becomes the baseline for the next move.
                    lastSpan = spanBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }

                invalidate();
                break;
        }
        return true;
    }

    /**
     * Half the distance between two points; projecting both onto the rotated axes does not change
     * that distance, so (0,0) and (300,400) give 250.
     */
    public final float spanBetween(float x1, float y1, float x2, float y2) {
        float x = rotatedX(x1, y1);
        float y = rotatedY(x1, y1);
        float x0 = rotatedX(x2, y2);
        float y0 = rotatedY(x2, y2);
        float x01 = x0 - x;
        float y01 = y0 - y;
        return (float) Math.sqrt((Math.pow(x01, 2) + Math.pow(y01, 2))) / 2f;
    }

    /**
     * Projects a screen vector onto the lines' rotated x axis, ignoring translation.
     */
    public final float rotatedX(float x, float y) {
        float rotation = getRotation(transformMatrix);
        return (float) (x * Math.cos(Math.toRadians(rotation)) + y *
                Math.sin(Math.toRadians(rotation)));
    }

    public final float rotatedY(float x, float y) {
        float rotation = getRotation(transformMatrix);
        return (float) (y * Math.cos(Math.toRadians(rotation))
                - x * Math.sin(Math.toRadians(rotation)));
    }

    /**
     * Matrix rotation in degrees: MSCALE_X is cos t and MSKEW_X is -sin t, so the negated atan2
     * returns t.
     */
    public float getRotation(Matrix matrix) {
        final float x = matrixValue(matrix, Matrix.MSKEW_X);
        final float y = matrixValue(matrix, Matrix.MSCALE_X);
        double rad = Math.atan2(x, y);
        return (float) -(rad * (180 / Math.PI));
    }

    /**
     * Copies all nine values into the shared scratch array and returns one of them.
     */
    public float matrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    /**
     * Live arrays, rewritten on every onDraw.
     */
    public float[] getClearLinePoints() {
        return clearLinePoints;
    }

    public float[] getTransitionLinePoints() {
        return transitionLinePoints;
    }

    /**
     * Integer arithmetic: radius 960 and progress 33 give 316; no relayout is requested, so the
     * gap holds until the next onLayout resets lineGap to lineOffset.
     */
    public void setTransitionSize(int transitionProgress) {
        lineGap = radius * transitionProgress / 100;
        invalidate();
    }

    @Override
    public int getDefaultTransitionProgress() {
        // For a 1080 by 1920 view, lineOffset 320 over radius 960 gives 33, which
        // setTransitionSize turns back into a gap of 316.
        return (int) (lineOffset / radius * 100);
    }
}
