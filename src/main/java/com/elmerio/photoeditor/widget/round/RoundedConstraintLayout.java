package com.elmerio.photoeditor.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint layout clipped to rounded corners.
 */
public class RoundedConstraintLayout extends ConstraintLayout {

    public RoundedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundImageView.clipToRoundRect(this, 8 * context.getResources().getDisplayMetrics().density);
    }

    /** Changes the corner radius, in pixels. */
    public void setCornerRadius(float radius) {
        RoundImageView.clipToRoundRect(this, radius);
    }
}
