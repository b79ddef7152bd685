package com.elmerio.photoeditor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Counts a percentage up towards 99 while a job runs; it can be paused, resumed and reset.
 */
public class ProgressNumTextView extends AppCompatTextView {
    private final ValueAnimator counter = ValueAnimator.ofInt(0, 99);

    public ProgressNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        counter.setDuration(10000);
        counter.addUpdateListener(animation -> setText(animation.getAnimatedValue() + "%"));
        setText("0%");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    public void pause() {
        counter.pause();
    }

    public void resume() {
        if (counter.isStarted()) {
            counter.resume();
        } else {
            counter.start();
        }
    }

    public void reset() {
        counter.cancel();
        setText("0%");
    }
}
