/*
 * Runnable that starts the BlurView's shared fadeOutAnimation on the child returned by viewOf for
 * the stored index. If viewOf returns null, nothing happens.
 */
package app.editor.feature.blur.widget;

import android.view.View;

import com.elmerio.photoeditor.edit.ui.blur.widget.BlurView;

public final class BlurViewAnimator implements Runnable {
    public final BlurView view;
    public final int index;

    public BlurViewAnimator(BlurView blurView, int index) {
        this.view = blurView;
        this.index = index;
    }

    @Override
    public final void run() {
        View child = this.view.viewOf(this.index);
        if (child != null) {
            child.startAnimation(this.view.fadeOutAnimation);
        }
    }
}
