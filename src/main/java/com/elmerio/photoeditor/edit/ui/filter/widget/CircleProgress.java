/*
 * Draws a small white progress dial: an outlined circle with a filled wedge inside that grows
 * clockwise from the top as progress rises. Sizes and the maximum come from styled attributes,
 * setProgress stores a value and posts a redraw, and onDraw turns that value into a sweep angle.
 */
package com.elmerio.photoeditor.edit.ui.filter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import photoeditor.collage.maker.photo.editor.R;
import app.bitmap.ScreenUtils;

public class CircleProgress extends View {

    public int centerX;
    public Paint circlePaint;
    public Paint progressPaint;
    public RectF rect;
    public float radius;
    public float strokeWidth;
    public float size;
    public int maxProgress;
    public int progress;


    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        strokeWidth =
                mTypedArray.getDimension(3,
                        ScreenUtils.dpToPx(2));   //描边宽度默认为2dp
        radius =
                mTypedArray.getDimension(2, ScreenUtils.dpToPx(13));    //默认圆的半径为13dp
        size =
                mTypedArray.getDimension(0,
                        ScreenUtils.dpToPx(9));  // 扇形的大小
        // Must not be 0, since onDraw divides by it in integer arithmetic.
        maxProgress = mTypedArray.getInt(1, 100);
        circlePaint = new Paint();
        progressPaint = new Paint();
        circlePaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
        rect = new RectF();
        mTypedArray.recycle();
    }


    @Override public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width serves as both centre coordinates, so the dial sits at (width/2,
        // width/2).
        centerX = getWidth() / 2;

        //画外面的圆
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerX, radius, circlePaint);



        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rect.set(centerX - size, centerX - size, centerX + size, centerX + size);
        // Sweep is progress*360/maxProgress in integer math, starting at 12 o'clock: 25 of 100
        // gives 90°, a quarter wedge, and the true flag joins the arc to the centre to form a pie
        // slice.
        canvas.drawArc(rect, -90, progress * 360 / maxProgress, true, progressPaint);
    }


    /**
     * Synchronized with onDraw so a redraw never reads progress mid-update; postInvalidate
     * schedules the redraw on the UI thread, so this can be called from other threads.
     */
    public synchronized void setProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 100) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
