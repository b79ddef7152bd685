/*
 * A Glide target for a gift image. The loaded bitmap is made into a rounded preview by the
 * activity, saved in a shared reference, and placed into the box-open Lottie animation as its
 * image_0 asset.
 */
package app.lucky;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class GiftImageTarget extends CustomTarget<Bitmap> {
    public final LuckyActivity activity;
    public final Ref.ObjectRef bitmapHolder;

    public GiftImageTarget(final LuckyActivity activity, final Ref.ObjectRef bitmapHolder) {
        super();
        this.activity = activity;
        this.bitmapHolder = bitmapHolder;
    }

    @Override
    public void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter((Bitmap) resource, "resource");
        // The holder keeps the rounded preview, not the bitmap Glide delivered, and that same
        // preview goes into the animation.
        this.bitmapHolder.element = LuckyActivity.makeRoundedGiftPreview(this.activity, (Bitmap) resource);
        ((LottieAnimationView) this.activity.findViewById(ResourceIds.box_open_animation_view)).updateBitmap("image_0", (Bitmap) this.bitmapHolder.element);
    }
}
