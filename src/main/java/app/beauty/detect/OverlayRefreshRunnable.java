package app.beauty.detect;

import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;
import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment$LayoutCallback;

import app.databinding.BeautyEditorBinding;
import app.ui.widget.transform.ImageGestureController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rebinds gesture handling to the preview image after a layout pass.
 */
public final class OverlayRefreshRunnable implements Runnable {
    public final BeautyEditorFragment$LayoutCallback holder;

    public OverlayRefreshRunnable(BeautyEditorFragment$LayoutCallback layoutCallback) {
        this.holder = layoutCallback;
    }

    @Override
    public final void run() {
        BeautyEditorFragment fragment = this.holder.this$0;
        // Reset first so the old zoom and pan state does not carry over onto the new layout.
        fragment.touchHelper.reset();
        ImageGestureController imageGestureController = fragment.touchHelper;
        ImageView imageView = ((BeautyEditorBinding) fragment.getBinding()).beautyShowImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.beautyShowImage");
        // Attaches the gesture controller to the preview view, leaving the second argument as
        // null.
        ImageGestureController.attach(imageGestureController, imageView, null, 2);
    }
}
