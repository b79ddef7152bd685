/*
 * Combines an image view that moves, scales and rotates the photo with an overlay that draws the
 * crop frame, and wires the two so each follows the other. Inflating the layout supplies both
 * children. Crop-bound changes from the image side set the overlay's aspect ratio, and overlay
 * changes go back through a CropViewCallback built on this view. Most public methods forward to
 * the image view, often followed by adjustImageToCropBounds so the photo is refitted after the
 * change.
 */
package com.elmerio.photoeditor.edit.ui.crop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import photo.crop.callback.BitmapCallback;

import androidx.core.content.ContextCompat;

import photo.crop.view.CropViewCallback;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Crop layout holding a {@link GestureCropImageView} and an {@link OverlayView}.
 */
public class UCropView extends FrameLayout {

    /**
     * True while the quarter-turn animation runs, so animateRotateAndScale ignores further calls
     * until it ends.
     */
    public boolean animating = false;
    public final OverlayView overlayView;
    public GestureCropImageView cropView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ucrop_view, this, true);

        cropView = findViewById(R.id.image_view_crop);
        overlayView = findViewById(R.id.view_overlay);

        overlayView.setDimmedColor(ContextCompat.getColor(context, R.color.editor_photo_background));
        // Whenever the image view's crop bounds change, the new ratio is pushed to the overlay so
        // its frame matches.
        cropView.setCropBoundsChangeListener(overlayView::setTargetAspectRatio);
        overlayView.setOverlayViewChangeListener(new CropViewCallback(this));
    }

    /**
     * Clears the crop, then refits the image to the crop bounds that result.
     */
    public void resetCropState() {
        cropView.resetCrop();
        cropView.adjustImageToCropBounds();
    }

    /**
     * Asks the image view to produce the cropped result and hand it to the callback; this method
     * returns without waiting for it.
     */
    public void setCropState(BitmapCallback callback) {
        cropView.cropImage(callback);
    }

    public void cropAndRotateReset() {
        cropView.resetCropAndRotation();
        cropView.adjustImageToCropBounds();
    }

    public void animateRotateAndScale() {
        if (animating) {
            return;
        }
        // Rotation accumulates in steps of 90, so after four calls it reaches 360 and the view is
        // upright again.
        final float targetRotation = getRotation() + 90;
        final float width = getWidth(), height = getHeight();
        // Stays 1 when the target is a multiple of 180, so a half turn animates the scale back to
        // full size.
        float animatorCoverScale = 1;
        // when turned sideways, scale the view down so it still fits
        if ((int) targetRotation % 180 != 0) {
            // The scale is the smaller of width/height and height/width: a 1080 by 1440 view gives
            // 0.75, so the turned content, now 1440 wide, shrinks to 1080 and fits.
            animatorCoverScale = width / height;
            if (animatorCoverScale >= height / width) {
                animatorCoverScale = height / width;
            }
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "rotation", getRotation(), targetRotation),
                ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), animatorCoverScale),
                ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), animatorCoverScale)
        );
        set.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The image view learns the final rotation when the animation starts, not after
                // the 300 ms run.
                cropView.setParentRotation(targetRotation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                set.removeAllListeners();
                animating = false;
            }
        });
        set.start();
    }

    public void enableFreestyleCrop() {
        overlayView.setFreestyleCropMode(1);
    }

    public void updateCropBounds() {
        cropView.adjustImageToCropBounds();
    }

    /**
     * Returns the {@link GestureCropImageView} used to display and transform the image.
     *
     * @return - {@link GestureCropImageView} that belongs to this layout.
     */
    public GestureCropImageView getCropImageView() {
        return cropView;
    }

    /**
     * Returns the {@link OverlayView} used for drawing crop bounds and dimming.
     *
     * @return - {@link OverlayView} that belongs to this layout.
     */
    public OverlayView getOverlayView() {
        return overlayView;
    }

    /**
     * A ratio of 0 switches the overlay to free movement; any other value turns free movement off
     * and becomes the image view's target ratio.
     */
    public void setAspectRatio(float aspectRatio) {
        setFreeMove(aspectRatio == 0);
        cropView.setTargetAspectRatio(aspectRatio);
    }

    public void setFreeMove(boolean freeMove) {
        overlayView.setFreeMove(freeMove);
    }

    public void setImageBitmap(Bitmap bitmap) {
        cropView.setImageBitmap(bitmap);
    }

    public void setRotateAngle(float angle) {
        cropView.setRotateAngle(angle);
        cropView.adjustImageToCropBounds();
    }

    /**
     * Same as setRotateAngle but leaves the image unfitted; updateCropBounds can refit it
     * afterwards.
     */
    public void setRotateAngleWitoutAdjust(float angle) {
        cropView.setRotateAngle(angle);
    }

    /**
     * Returning false tells the framework this layout does not scroll, so children show their
     * pressed state at once instead of after a delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public void setTransformImageListener(TransformImageView.TransformImageListener listener) {
        cropView.setTransformImageListener(listener);
    }

}
