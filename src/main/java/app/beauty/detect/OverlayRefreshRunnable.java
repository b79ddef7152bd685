/*
 * Runnable that rebinds the beauty editor's gestures to its preview image. It first resets the
 * fragment's gesture controller, then binds it to beautyShowImage with two callbacks. The
 * PreviewBitmapUpdater shows the editor's current bitmap, and the ResultBitmapUpdater shows the
 * view model's preview bitmap.
 */
package app.beauty.detect;

import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;
import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.databinding.BeautyEditorBinding;
import app.ui.widget.transform.ImageGestureController;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayRefreshRunnable implements Runnable {
    public final BeautyEditorFragment fragment;

    public OverlayRefreshRunnable(BeautyEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The reset runs before bindGestures, so the new bindings are attached to a controller
        // that has just been reset.
        fragment.getTouchHelper().reset();
        ImageGestureController imageGestureController = fragment.getTouchHelper();
        ImageView imageView = ((BeautyEditorBinding) fragment.getBinding()).beautyShowImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.beautyShowImage");
        imageGestureController.bindGestures(imageView, new PreviewBitmapUpdater(fragment), new ResultBitmapUpdater(fragment));
    }
}
