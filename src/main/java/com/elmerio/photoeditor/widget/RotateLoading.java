package com.elmerio.photoeditor.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.LoadingAnimatorListener;

/**
 * A spinning arc; start() shows it turning, stop() fades it out.
 */
public class RotateLoading extends View {
    public boolean isAnimating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ObjectAnimator spin = ObjectAnimator.ofFloat(this, ROTATION, 0f, 360f);

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        spin.setDuration(1000);
        spin.setRepeatCount(ObjectAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        isAnimating = true;
        setAlpha(1f);
        setVisibility(VISIBLE);
        spin.start();
    }

    public void stop() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, ALPHA, getAlpha(), 0f);
        fade.setDuration(200);
        fade.addListener(new LoadingAnimatorListener(this));
        fade.start();
        spin.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0f, 270f, false, paint);
    }
}
