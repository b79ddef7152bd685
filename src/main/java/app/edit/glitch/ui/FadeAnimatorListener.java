/*
 * Drives the fade between the overlay image and the live surface on the glitch detail screen. On
 * start, the overlay imgOut is shown while the surface and the watermark become fully transparent.
 * On end, the overlay is hidden and emptied, the fragment's pending drawable is dropped, and the
 * surface and the watermark become opaque again. Repeat and cancel callbacks do nothing here.
 */
package app.edit.glitch.ui;

import android.animation.Animator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;


import kotlin.jvm.internal.Intrinsics;

public final class FadeAnimatorListener implements Animator.AnimatorListener {
    public final GlitchDetailFragment host;

    public FadeAnimatorListener(GlitchDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ImageView img_out = host.getBinding().imgOut;
        Intrinsics.checkNotNullExpressionValue(img_out, "mBinding.imgOut");
        img_out.setVisibility(View.VISIBLE);
        SurfaceView image = host.getBinding().image;
        Intrinsics.checkNotNullExpressionValue(image, "mBinding.image");
        image.setAlpha(0.0f);
        ImageView water_mask = host.getBinding().waterMask;
        Intrinsics.checkNotNullExpressionValue(water_mask, "mBinding.waterMask");
        water_mask.setAlpha(0.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ImageView img_out = host.getBinding().imgOut;
        Intrinsics.checkNotNullExpressionValue(img_out, "mBinding.imgOut");
        img_out.setVisibility(View.GONE);
        // Clearing both the drawable and the pending reference means the next transition starts
        // from an empty overlay.
        host.getBinding().imgOut.setImageDrawable(null);
        host.pendingDrawable = null;

        SurfaceView image = host.getBinding().image;
        Intrinsics.checkNotNullExpressionValue(image, "mBinding.image");
        image.setAlpha(1.0f);
        ImageView water_mask = host.getBinding().waterMask;
        Intrinsics.checkNotNullExpressionValue(water_mask, "mBinding.waterMask");
        water_mask.setAlpha(1.0f);

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
