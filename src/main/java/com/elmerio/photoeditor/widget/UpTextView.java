package com.elmerio.photoeditor.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.UpTextAnimatorListener;

/**
 * A text that rises into place from below when shown.
 */
public class UpTextView extends AppCompatTextView {
    /** Where each rise starts, below the resting place. */
    public float translationOffset;

    public UpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        translationOffset = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void show() {
        setVisibility(VISIBLE);
        new UpAnimation(this).animator.start();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public static final class UpAnimation {
        public final UpTextView view;
        public final ObjectAnimator animator;

        public UpAnimation(UpTextView view) {
            this.view = view;
            animator = ObjectAnimator.ofFloat(view, TRANSLATION_Y, view.translationOffset, 0f);
            animator.setDuration(300);
            animator.addListener(new UpTextAnimatorListener(this));
        }
    }
}
