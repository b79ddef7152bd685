/*
 * Puts the inspiration screen back in its resting state: both background frames and the content
 * layout return to zero vertical offset, the cover image is cleared, and the activity's animating
 * flag is reset.
 */
package app.inspiration;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elmerio.photoeditor.inspiration.InspirationPictureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetBackgroundRunnable implements Runnable {
    public final InspirationPictureActivity activity;

    public ResetBackgroundRunnable(final InspirationPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final FrameLayout bg1 = this.activity.getDataBinding().bgPic;
        Intrinsics.checkNotNullExpressionValue(bg1, "dataBinding.bgPic");
        bg1.setTranslationY(0.0F);
        final FrameLayout bg2 = this.activity.getDataBinding().bgPic2;
        Intrinsics.checkNotNullExpressionValue(bg2, "dataBinding.bgPic2");
        bg2.setTranslationY(0.0F);
        final ViewGroup info = this.activity.getDataBinding().contentLayout;
        Intrinsics.checkNotNullExpressionValue(info, "dataBinding.bgInfo");
        info.setTranslationY(0.0F);
        this.activity.getDataBinding().coverImage.setImageBitmap(null);
        // This is set last, so animating reads false only after every view has been reset and the
        // cover cleared.
        this.activity.animating = false;
    }
}
