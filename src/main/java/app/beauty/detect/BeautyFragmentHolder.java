/*
 * Wraps a BeautyEditorFragment so it can be passed where an ImageGestureController.GestureCallback
 * is expected; the class adds no behaviour of its own.
 */
package app.beauty.detect;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.ui.widget.transform.ImageGestureController;

public final class BeautyFragmentHolder implements ImageGestureController.GestureCallback {
    public final BeautyEditorFragment fragment;

    public BeautyFragmentHolder(BeautyEditorFragment beautyEditorFragment) {
        this.fragment = beautyEditorFragment;
    }
}
