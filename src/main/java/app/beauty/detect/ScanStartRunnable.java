/*
 * Begins the face scan by starting the fragment's alpha animator and then its detect animator in
 * the same call.
 */
package app.beauty.detect;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

public final class ScanStartRunnable implements Runnable {
    public final BeautyEditorFragment fragment;

    public ScanStartRunnable(BeautyEditorFragment beautyEditorFragment) {
        this.fragment = beautyEditorFragment;
    }

    @Override
    public final void run() {
        this.fragment.getAlphaAnimator().start();
        this.fragment.getDetectAnimator().start();
    }
}
