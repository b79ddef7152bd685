/*
 * Click handler for the cancel button of the picker's discard dialog. It hides the dialog if one
 * exists and logs a "discard_button_cancel" event tagged as coming from the collage album, leaving
 * the fragment open.
 */
package app.photopick;

import kotlin.collections.MapsKt;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.ui.main.PhotoPickFragment;

import app.bitmap.EffectAnalytics;

import kotlin.Pair;

public final class DiscardCancelClickListener implements View.OnClickListener {
    public final PhotoPickFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog discardDialog = this.fragment.discardDialog;
        if (discardDialog != null) {
            discardDialog.hide();
        }
        EffectAnalytics.INSTANCE.logEvent("discard_button_cancel", MapsKt.mapOf(new Pair("from", "collage_album")));
    }

    public DiscardCancelClickListener(PhotoPickFragment photoPickFragment) {
        this.fragment = photoPickFragment;
    }
}
