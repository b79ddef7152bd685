package app.community.personal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.databinding.PersonalCenterBindingBase;

import i.d.a.x.m.Transition;

import r.z.c.Intrinsics;

/**
 * Receives the avatar bitmap and sets it on the binding's cover image.
 */
public final class PersonalAvatarTarget extends i.d.a.x.l.c {
    public final PersonalUserInfoObserver observer;

    public PersonalAvatarTarget(PersonalUserInfoObserver personalUserInfoObserver) {
        super();
        this.observer = personalUserInfoObserver;
    }

    @Override
    public void a(Object bitmap, Transition transition) {
        Bitmap resource = (Bitmap) bitmap;
        Intrinsics.c(resource, "resource");
        ((PersonalCenterBindingBase) this.observer.fragment.getBinding()).cover.setImageBitmap(resource);
    }

    /**
     * c leaves the cover view unchanged, so it keeps its last bitmap.
     */
    @Override
    public void c(Drawable drawable) {
    }
}
