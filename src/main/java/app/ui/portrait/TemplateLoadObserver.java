package app.ui.portrait;

import androidx.lifecycle.Observer;

import app.databinding.PortraitSelectBinding;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Loading indicator. Only an exact true starts the animation; false and null take the else branch.
 */
public final class TemplateLoadObserver<T> implements Observer {

    public final PortraitSelectFragment fragment;

    public TemplateLoadObserver(PortraitSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        if (Intrinsics.areEqual((Boolean) it, Boolean.valueOf(true))) {
            ((i.d.a.n_2) i.d.a.e.d(this.fragment.requireContext()).d().a(Integer.valueOf(R.raw.ic_template_load))
                    .a(i.d.a.t.m.k_2.c_3)).a(((PortraitSelectBinding) this.fragment.getBinding()).cornerImage);
            // The animation starts after the loading image has been requested for cornerImage.
            PortraitSelectFragment.startLoadingAnimationOf(this.fragment);
        } else {
            i.d.a.e.d(this.fragment.requireContext()).a(((PortraitSelectBinding) this.fragment.getBinding()).cornerImage);
        }
    }
}
