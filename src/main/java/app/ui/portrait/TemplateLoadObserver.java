/*
 * Shows or clears the select screen's template-loading indicator from a Boolean LiveData. True
 * plays an animated GIF resource in cornerImage and starts the fragment's loading animation; any
 * other value stops the image through Glide.
 */
package app.ui.portrait;

import androidx.lifecycle.Observer;

import app.databinding.PortraitSelectBinding;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

public final class TemplateLoadObserver implements Observer {

    public final PortraitSelectFragment fragment;

    public TemplateLoadObserver(PortraitSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        // areEqual treats null as not true, so a null emission clears the image as well.
        if (Intrinsics.areEqual((Boolean) it, Boolean.valueOf(true))) {
            // Caching the decoded resource on disk saves decoding the GIF again each time loading
            // restarts.
            Glide.with(this.fragment.requireContext()).asGif().load(Integer.valueOf(R.raw.ic_template_load))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((PortraitSelectBinding) this.fragment.getBinding()).cornerImage);
            PortraitSelectFragment.Companion.startLoadingAnimationOf(this.fragment);
        } else {
            Glide.with(this.fragment.requireContext()).clear(((PortraitSelectBinding) this.fragment.getBinding()).cornerImage);
        }
    }
}
