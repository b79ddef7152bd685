/*
 * Draws an oval blur guide over the image: a solid inner oval with a dashed outer oval around it,
 * both rendered through transformMatrix so they can be moved and rotated. onLayout seeds the inner
 * oval once and rebuilds the outer oval from transitionSize on each layout. Touch handling drags
 * the guide with one finger, and rotates and resizes it with two. Every geometry change ends in
 * transformPoints, which maps the center and the axis points of both ovals to screen coordinates
 * for the getters and calls the listener's onBlurStop.
 */
package com.elmerio.photoeditor.edit.ui.blur.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.bitmap.ScreenUtils;

public class CircleGuidesView extends GuidesView {
    /**
     * Read once, when the class loads: a quarter of ScreenUtils.INSTANCE.getScreenWidth(), e.g. 1080 gives 270.
     */
    public static final int DEFAULT_TRANSITION_SIZE = ScreenUtils.INSTANCE.getScreenWidth() / 4;
    /**
     * Scratch buffer that getRotation fills from the matrix on each call, so the rotation helpers
     * allocate nothing per touch event.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Inner oval center in screen coordinates; two-finger rotation pivots around it.
     */
    public float[] mappedCenter = new float[2];
    /**
     * Pointer positions from the previous touch event; move handling measures angle and span
     * changes against them, then overwrites them.
     */
    public float prevFirstX, prevFirstY, prevSecondX, prevSecondY;
    /**
     * diagonal caps the inner oval's width and height; radius, half the larger view side, is the
     * base for transition progress percentages; a pointer index of -1 means that finger is not
     * tracked.
     */
    public int diagonal, firstPointerIndex, secondPointerIndex, radius;
    public boolean firstLayout; //是否第一次加载
    public float spanX, spanY; // 记录双向缩放距离
    public float translateX, translateY; // 记录图片移动的距离
    /**
     * Inner oval center before the transform; transformPoints maps it into mappedCenter.
     */
    public final float[] center = new float[2];
    public final float[] innerAxisPoints = new float[4 * 2]; // 内椭圆的上、下、左、右 x y 总共8个点
    public final float[] outerAxisPoints = new float[4 * 2]; // 外椭圆的上、下、左、右、总共8个点
    /**
     * Screen-space copies of the axis arrays, refreshed by transformPoints and returned by the
     * getters.
     */
    public final float[] mappedInnerAxisPoints = new float[4 * 2];
    public final float[] mappedOuterAxisPoints = new float[8];
    public Paint borderPaint, dashPaint;
    public RectF outerRect; // 外椭圆对应的矩形
    public RectF innerRect;// 内椭圆对应的矩形
    public Matrix transformMatrix; // 用于图形变换的矩阵 (旋转 平移)
    public float boundX, boundY; // 图片块与屏幕的最大水平与垂直的距离
    public float transitionSize; // 内外椭圆间的距离

    public CircleGuidesView(Context context) {
        this(context, null);
    }

    public CircleGuidesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts with firstLayout set so the first onLayout seeds innerRect, and with transitionSize
     * at the class default.
     */
    public CircleGuidesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        firstLayout = true;
        transformMatrix = new Matrix();
        transitionSize = DEFAULT_TRANSITION_SIZE;
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xe6ffffff);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(ScreenUtils.dpToPx(2f));
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(0xe6ffffff);
        // Dashes and gaps are 7dp each, so the outer oval reads differently from the solid inner
        // one.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{ScreenUtils.dpToPx(7f), ScreenUtils
                .dpToPx(7f)}, 0));
        dashPaint.setStrokeWidth(ScreenUtils.dpToPx(2f));
        dashPaint.setAntiAlias(true);
        outerRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Applying the matrix first lets both ovals be stored in their own unrotated frame.
        canvas.concat(transformMatrix);
        canvas.drawOval(innerRect, borderPaint);
        canvas.drawOval(outerRect, dashPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        // E.g. a 1080 by 1920 view gives a diagonal of 2202 and a radius of 960.
        diagonal = (int) Math.sqrt(height * height + width * width);
        radius = Math.max(width, height) / 2;
        // Only the first layout seeds the inner oval, so relayouts requested by setTransitionSize
        // keep the size the user has pinched.
        if (firstLayout) {
            firstLayout = false;
            // Centers a square inner oval that leaves transitionSize free on each side of the
            // shorter axis; e.g. 1080 by 1920 with size 270 gives edge 540, so innerRect spans
            // 270..810 horizontally and 690..1230 vertically.
            float edge = Math.min(width - 2f * transitionSize, height - 2f * transitionSize);
            float left0 = (width - edge - 2f * transitionSize) / 2f;
            float top0 = (height - edge - 2f * transitionSize) / 2f;
            innerRect.left = (int) transitionSize + left0;
            innerRect.right = (int) (left0 + transitionSize + edge);
            innerRect.top = (int) transitionSize + top0;
            innerRect.bottom = (int) (transitionSize + top0 + edge);
        }
        updateOuterRect(transitionSize);
        // Drag limits: the accumulated translation may reach this far on each axis, measured from
        // the inner center in unrotated view coordinates.
        boundX = width - innerRect.centerX();
        boundY = height - innerRect.centerY();
        updateCenterPoints();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // After ACTION_DOWN only one pointer exists, so the first finger is at index 0.
                firstPointerIndex = 0;
                prevFirstX = event.getX(firstPointerIndex);
                prevFirstY = event.getY(firstPointerIndex);
                invalidate();
                if (listener != null)
                    listener.onBlurReset();
                break;
            case MotionEvent.ACTION_UP:
                // Clearing both indices stops move handling until the next ACTION_DOWN.
                firstPointerIndex = -1;
                secondPointerIndex = -1;
                invalidate();
                if (listener != null)
                    listener.onBlurStart();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger is taken to be at pointer index 1, also when a later finger
                // goes down.
                secondPointerIndex = 1;
                prevSecondX = event.getX(secondPointerIndex);
                prevSecondY = event.getY(secondPointerIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Pointer index of the finger being lifted; only indices 0 and 1 are tracked, so
                // lifting any other finger changes nothing.
                float dis = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                if (dis == 1)
                    secondPointerIndex = -1;
                if (dis == 0)
                    firstPointerIndex = -1;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Two-finger rotate and resize; runs only while both tracked fingers are down.
                    if (firstPointerIndex != -1 && secondPointerIndex != -1) {
                        float oldX1 = event.getX(firstPointerIndex);
                        float oldY1 = event.getY(firstPointerIndex);
                        float oldX2 = event.getX(secondPointerIndex);
                        float oldY2 = event.getY(secondPointerIndex);
                        float x1 = prevFirstX;
                        float y1 = prevFirstY;
                        float x2 = prevSecondX;
                        float y2 = prevSecondY;
                        // Previous positions are projected onto the ovals' current axes, so spanX
                        // and spanY are the finger distance along the oval's own width and height.
                        float mapX1 = rotatedX(x1, y1);
                        float mapY1 = rotatedY(x1, y1);
                        float mapX2 = rotatedX(x2, y2);
                        float mapY2 = rotatedY(x2, y2);
                        spanX = Math.abs(mapX2 - mapX1);
                        spanY = Math.abs(mapY2 - mapY1);
                        // Angle step of the line through both fingers, wrapped into -180..180 so
                        // crossing the atan2 seam turns the short way; e.g. 170 to -170 degrees
                        // gives -340, corrected to 20.
                        float a1 = (float) (Math.atan2(y2 - y1, x2 - x1));
                        float a2 = (float) (Math.atan2(oldY2 - oldY1, oldX2 - oldX1));
                        float da = (float) Math.toDegrees(a2) % 360 - (float) Math.toDegrees(a1) % 360;
                        if (da < -180.f) {
                            da += 360.f;
                        } else if (da > 180.f) {
                            da -= 360.f;
                        }
                        // Rotates about the oval's screen center so the oval turns in place.
                        transformMatrix.postRotate(da, mappedCenter[0], mappedCenter[1]);
                        transformPoints();

                        float pivotDx = 0.f;
                        float pivotDy = 0.f;
                        float prev = innerRect.width();

                        // Current positions are projected with the new rotation; half the change
                        // in span is added on each side, truncated to whole pixels.
                        mapX1 = rotatedX(oldX1, oldY1);
                        mapY1 = rotatedY(oldX1, oldY1);
                        mapX2 = rotatedX(oldX2, oldY2);
                        mapY2 = rotatedY(oldX2, oldY2);
                        float dx = (int) ((Math.abs(mapX2 - mapX1) - spanX) / 2.f);
                        float dy = (int) ((Math.abs(mapY2 - mapY1) - spanY) / 2.f);
                        if (prev + 2 * dx < 30)
                            dx = (prev - 30) / 2.f;
                        // Width cannot exceed the view diagonal; e.g. width 2000 and dx 150
                        // against a diagonal of 2202 trims dx to 101.
                        if ((prev + 2 * dx) > diagonal)
                            dx = (diagonal - prev) / 2.f;
                        pivotDx += dx;

                        prev = innerRect.height();
                        if (prev + 2 * dy < 30)
                            dy = (prev - 30) / 2.f;
                        if ((prev + 2 * dy) > diagonal)
                            dy = (diagonal - prev) / 2.f;
                        pivotDy += dy;

                        // Resizes symmetrically, keeping the inner center fixed in the oval frame.
                        innerRect.left = (int) (innerRect.left - pivotDx);
                        innerRect.right = (int) (innerRect.right + pivotDx);
                        innerRect.top = (int) (innerRect.top - pivotDy);
                        innerRect.bottom = (int) (innerRect.bottom + pivotDy);

                        // Outer oval and all mapped points are rebuilt from the resized inner
                        // oval.
                        updateOuterRect(transitionSize);
                        updateCenterPoints();
                        prevFirstX = oldX1;
                        prevFirstY = oldY1;
                        prevSecondX = oldX2;
                        prevSecondY = oldY2;
                    }
                } else if (firstPointerIndex != -1) {
                    float oldX = event.getX(firstPointerIndex);
                    float oldY = event.getY(firstPointerIndex);
                    float newY = prevFirstY;
                    float newX = prevFirstX;

                    float dx = oldX - newX;
                    float dy = oldY - newY;
                    // Accumulated translation is clamped to plus or minus boundX; e.g. boundX 540,
                    // translateX 500 and dx 100 trims dx to 40, leaving translateX at exactly 540.
                    if (Math.abs(translateX + dx) > boundX) {
                        if (translateX > 0) dx = boundX - translateX;
                        else dx = -boundX - translateX;
                    }
                    if (Math.abs(translateY + dy) > boundY) {
                        if (translateY > 0) dy = boundY - translateY;
                        else dy = -boundY - translateY;
                    }
                    // Skips the matrix update and listener callback when the clamp leaves no
                    // movement.
                    if (dx != 0 || dy != 0) {
                        translateX += dx;
                        translateY += dy;
                        transformMatrix.postTranslate(dx, dy);
                        transformPoints();
                    }
                    prevFirstX = oldX;
                    prevFirstY = oldY;
                }
                break;
        }
        // Every event is consumed and redraws the guide.
        invalidate();
        return true;
    }

    /**
     * Matrix rotation in degrees: for a rotation by t, MSCALE_X is cos t and MSKEW_X is -sin t, so
     * atan2 yields -t and the sign flip returns t.
     */
    public final float getRotation(Matrix matrix) {
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MSKEW_X];
        matrix.getValues(matrixValues);
        float y = matrixValues[Matrix.MSCALE_X];
        double rad = Math.atan2(x, y);
        return (float) -(rad * (180 / Math.PI));
    }

    /**
     * Projects a screen vector onto the oval's rotated x axis, ignoring translation, so only
     * differences of projected points are meaningful; at 90 degrees, (1, 0) gives 0.
     */
    public final float rotatedX(float x, float y) {
        double r = getRotation(transformMatrix);
        return (float) (x * Math.cos(Math.toRadians(r)) + y *
                Math.sin(Math.toRadians(r)));
    }

    /**
     * Counterpart of rotatedX for the rotated y axis; at 90 degrees, (1, 0) gives -1.
     */
    public final float rotatedY(float x, float y) {
        double r = getRotation(transformMatrix);
        return (float) (y * Math.cos(Math.toRadians(r))
                - x * Math.sin(Math.toRadians(r)));
    }

    /**
     * Call after any change to innerRect or outerRect: refreshes the unrotated center and axis
     * points, then their screen copies.
     */
    public final void updateCenterPoints() {
        center[0] = innerRect.centerX();
        center[1] = innerRect.centerY();
        fillAxisPoints(innerAxisPoints, innerRect);
        fillAxisPoints(outerAxisPoints, outerRect);
        transformPoints();
    }

    public final void transformPoints() {
        transformMatrix.mapPoints(mappedCenter, center);
        transformMatrix.mapPoints(mappedInnerAxisPoints, innerAxisPoints);
        transformMatrix.mapPoints(mappedOuterAxisPoints, outerAxisPoints);
        // onBlurStop fires on every remap, including each drag step.
        if (listener != null)
            listener.onBlurStop();
    }

    /**
     * The outer margin follows the inner aspect ratio, clamped to 0.5..2 times transitionSize;
     * e.g. a 600 by 300 inner oval with size 270 gets margins of 540 horizontally and 135
     * vertically.
     */
    public final void updateOuterRect(float transitionSize) {
        float width = (int) (transitionSize * (innerRect.width() / innerRect.height()));
        float height = (int) (transitionSize * (innerRect.height() / innerRect.width()));
        if (width > 2 * transitionSize) width = 2 * transitionSize;
        if (height > 2 * transitionSize) height = 2 * transitionSize;
        if (width < 0.5f * transitionSize) width = 0.5f * transitionSize;
        if (height < 0.5f * transitionSize) height = 0.5f * transitionSize;
        outerRect.left = (int) (innerRect.left - width);
        outerRect.right = (int) (innerRect.right + width);
        outerRect.top = (int) (innerRect.top - height);
        outerRect.bottom = (int) (innerRect.bottom + height);
    }

    public void setTransitionSize(int transitionProgress) {
        // Integer arithmetic: radius 960 and progress 25 give 240; requestLayout makes onLayout
        // rebuild the outer oval with the new size.
        transitionSize = radius * transitionProgress / 100;
        requestLayout();
    }

    /**
     * Writes four x,y pairs: the top and bottom midpoints, then the left and right midpoints.
     */
    public final void fillAxisPoints(float[] axisPoints, RectF rect) {
        axisPoints[0] = rect.centerX();
        axisPoints[1] = rect.top;
        axisPoints[2] = rect.centerX();
        axisPoints[3] = rect.bottom;
        //左、右的两个点<x,y>
        axisPoints[4] = rect.left;
        axisPoints[5] = rect.centerY();

        axisPoints[6] = rect.right;
        axisPoints[7] = rect.centerY();
    }

    @Override
    public int getDefaultTransitionProgress() {
        // Inverse of setTransitionSize for the class default, using radius from onLayout; e.g. 270
        // over a radius of 960 gives 28.
        return (int) (DEFAULT_TRANSITION_SIZE * 1.0 / radius * 100);
    }

    /**
     * Returns the live array, which later transforms overwrite.
     */
    public float[] getOutOvalAxisPoints() {
        return mappedOuterAxisPoints;
    }

    public float[] getInOvalAxisPoints() {
        return mappedInnerAxisPoints;
    }
}
