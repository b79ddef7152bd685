/*
 * Keeps the select screen's tab highlight in step with the cover mode. Each emitted CoverMode
 * picks a text view from the fragment's binding and hands it to the companion selectTabOf helper.
 * PERSON highlights countText and ALL highlights titleText.
 */
package app.ui.portrait;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.PortraitSelectBinding;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CoverModeObserver implements Observer {

    public final PortraitSelectFragment fragment;

    public CoverModeObserver(PortraitSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        // A null emission fails the not-null check here, so the observed LiveData must always hold
        // a mode.
        CoverMode mode = (CoverMode) it;
        Intrinsics.checkNotNull(mode);
        switch (mode) {
            case PERSON: {
                PortraitSelectFragment portraitSelectFragment = this.fragment;
                TextView textView = ((PortraitSelectBinding) portraitSelectFragment.getBinding()).countText;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPerson");
                PortraitSelectFragment.Companion.selectTabOf(portraitSelectFragment, textView);
                break;
            }
            case ALL: {
                PortraitSelectFragment portraitSelectFragment = this.fragment;
                TextView textView = ((PortraitSelectBinding) portraitSelectFragment.getBinding()).titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvAll");
                PortraitSelectFragment.Companion.selectTabOf(portraitSelectFragment, textView);
                break;
            }
            // This branch is never reached with the current two constants; a new CoverMode would
            // silently change no tab.
            default: {
                break;
            }
        }
    }
}
