/*
 * Glide target that puts the loaded avatar bitmap into the personal center's headerTitleTv view,
 * reaching the binding through the observer's fragment.
 */
package app.community.personal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.databinding.PersonalCenterBindingBase;

import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalAvatarTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final PersonalUserInfoObserver observer;

    public PersonalAvatarTarget(PersonalUserInfoObserver personalUserInfoObserver) {
        super();
        this.observer = personalUserInfoObserver;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        ((PersonalCenterBindingBase) this.observer.fragment.getBinding()).headerTitleTv.setImageBitmap(resource);
    }

    /**
     * onLoadCleared leaves the view as it is, and the drawable passed in is not used.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
