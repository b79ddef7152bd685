package com.elmerio.photoeditor.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that drifts slowly sideways and back while started.
 */
public class TiltScrollImageView extends AppCompatImageView {
    private final ObjectAnimator drift;

    public TiltScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float distance = 24 * context.getResources().getDisplayMetrics().density;
        drift = ObjectAnimator.ofFloat(this, TRANSLATION_X, -distance, distance);
        drift.setDuration(4000);
        drift.setRepeatCount(ObjectAnimator.INFINITE);
        drift.setRepeatMode(ObjectAnimator.REVERSE);
    }

    public void start() {
        drift.start();
    }

    public void stop() {
        drift.cancel();
    }
}
