/*
 * Abstract base for the blur guide overlays: it holds the BlurViewListener that subclasses notify
 * while their guides change, and requires each one to report a default transition progress.
 */
package com.elmerio.photoeditor.edit.ui.blur.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.editor.feature.blur.widget.BlurViewListener;

public abstract class GuidesView extends View {
    /**
     * Null until setViewChangeListener runs; subclasses check it before each callback.
     */
    public BlurViewListener listener;

    public GuidesView(Context context) {
        super(context);
    }

    public GuidesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewChangeListener(BlurViewListener listener) {
        this.listener = listener;
    }

    public abstract int getDefaultTransitionProgress();
}
