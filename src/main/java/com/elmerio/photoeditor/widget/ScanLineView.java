package com.elmerio.photoeditor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.ScanLineAnimatorListener;

/**
 * A bright line that sweeps up and down over another view while an image is being processed.
 */
public class ScanLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View scanView;
    private ScanAnimation animation;

    public ScanLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.CYAN);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /** The view whose height the line sweeps over. */
    public void setScanView(View view) {
        scanView = view;
    }

    public void startScan() {
        stopScan();
        setVisibility(VISIBLE);
        animation = new ScanAnimation(this);
        animation.animator.start();
    }

    public void stopScan() {
        if (animation != null) {
            animation.animator.cancel();
            animation = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(0, 0, getWidth(), 0, paint);
    }

    /** Moves the line from the top of the scanned view to its bottom and back, until cancelled. */
    public static final class ScanAnimation implements ValueAnimator.AnimatorUpdateListener {
        public final ScanLineView view;
        public final ValueAnimator animator;

        public ScanAnimation(ScanLineView view) {
            this.view = view;
            View target = view.scanView != null ? view.scanView : view;
            animator = ValueAnimator.ofFloat(0f, Math.max(target.getHeight(), 1));
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(this);
            animator.addListener(new ScanLineAnimatorListener(this));
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            view.setTranslationY((Float) animation.getAnimatedValue());
        }
    }
}
