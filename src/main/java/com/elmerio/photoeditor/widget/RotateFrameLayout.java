package com.elmerio.photoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content is rotated through the view's rotation property.
 */
public class RotateFrameLayout extends FrameLayout {

    public RotateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
