package com.elmerio.photoeditor.widget.round;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view clipped to rounded corners.
 */
public class RoundCornerImageView extends RoundImageView {

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
