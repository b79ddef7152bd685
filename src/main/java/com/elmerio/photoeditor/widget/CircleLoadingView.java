package com.elmerio.photoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A round indeterminate loading spinner.
 */
public class CircleLoadingView extends ProgressBar {

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
