/*
 * A Glide target for the box image. When the bitmap is ready, it is saved in a shared reference
 * and swapped into the box-open Lottie animation as its image_0 asset.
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

public final class BoxImageTarget extends CustomTarget<Bitmap> {
    public final LuckyActivity activity;
    public final Ref.ObjectRef bitmapHolder;

    public BoxImageTarget(final LuckyActivity activity, final Ref.ObjectRef bitmapHolder) {
        super();
        this.activity = activity;
        this.bitmapHolder = bitmapHolder;
    }

    /**
     * Nothing is released on clear; the shared reference keeps the last bitmap delivered.
     */
    @Override
    public void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter((Bitmap) resource, "resource");
        // Stored first and then read back for the update, so the holder and the animation hold the
        // same bitmap instance.
        this.bitmapHolder.element = (Bitmap) resource;
        ((LottieAnimationView) this.activity.findViewById(ResourceIds.box_open_animation_view)).updateBitmap("image_0", (Bitmap) this.bitmapHolder.element);
    }
}
