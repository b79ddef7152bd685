package com.elmerio.photoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elmerio.photoeditor.widget.round.RoundImageView;

/**
 * An image view clipped to rounded corners.
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
