/*
 * Cross-fade listener for the A/B filter editor's image. While the animation runs, the static
 * brushImageView is shown, and the SurfaceView image and the reset view are made fully
 * transparent. When it ends, the overlay is hidden and its drawable released, the fragment's
 * pendingDrawable is cleared, and both views become opaque again. Each call reaches the views
 * through holder.fragment's binding.
 */
package app.filter.editor;

import android.animation.Animator;
import android.view.View;
import android.view.SurfaceView;
import android.widget.ImageView;

import app.databinding.FragmentEditorFilterAbBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeListener implements Animator.AnimatorListener {
    public final ImageHolder holder;

    public ImageFadeListener(ImageHolder imageHolder) {
        this.holder = imageHolder;
    }

    /**
     * Left empty because on Android a cancelled animation is followed by onAnimationEnd, so
     * cleanup still runs there.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Repeats need no change.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // The overlay is shown first so it covers the area while the surface below is hidden.
        ImageView imageView = ((FragmentEditorFilterAbBinding) this.holder.fragment.getBinding()).brushImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgOut");
        imageView.setVisibility(View.VISIBLE);
        SurfaceView surfaceView = ((FragmentEditorFilterAbBinding) this.holder.fragment.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView, "mBinding.image");
        // Alpha 0, rather than GONE, keeps the surface in the layout while it is invisible.
        surfaceView.setAlpha(0.0f);
        ImageView resetImageView = ((FragmentEditorFilterAbBinding) this.holder.fragment.getBinding()).resetImageView;
        Intrinsics.checkNotNullExpressionValue(resetImageView, "mBinding.waterMask");
        resetImageView.setAlpha(0.0f);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ImageView imageView = ((FragmentEditorFilterAbBinding) this.holder.fragment.getBinding()).brushImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgOut");
        imageView.setVisibility(View.GONE);
        ((FragmentEditorFilterAbBinding) this.holder.fragment.getBinding()).brushImageView.setImageDrawable(null);
        FilterEditorABFragment filterEditorABFragment = this.holder.fragment;
        // SurfaceAlignTask reads pendingDrawable, so clearing it here ends this transition's hold
        // on it.
        filterEditorABFragment.pendingDrawable = null;
        SurfaceView surfaceView = ((FragmentEditorFilterAbBinding) filterEditorABFragment.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView, "mBinding.image");
        // Restored to 1, so the live surface and the reset view are visible again.
        surfaceView.setAlpha(1.0f);
        ImageView resetImageView = ((FragmentEditorFilterAbBinding) this.holder.fragment.getBinding()).resetImageView;
        Intrinsics.checkNotNullExpressionValue(resetImageView, "mBinding.waterMask");
        resetImageView.setAlpha(1.0f);
    }
}
