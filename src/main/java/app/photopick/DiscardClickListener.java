/*
 * Click handler for the confirm button of the discard dialog. It logs the click, hides the dialog
 * if one exists, and then has the fragment destroy its ad and finish.
 */
package app.photopick;

import kotlin.collections.MapsKt;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.ui.main.PhotoPickFragment;

import app.bitmap.EffectAnalytics;

import kotlin.Pair;

public final class DiscardClickListener implements View.OnClickListener {
    public final PhotoPickFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The event is logged first, so it is recorded before the fragment begins tearing itself
        // down.
        EffectAnalytics.INSTANCE.logEvent("discard_button_click", MapsKt.mapOf(new Pair("from", "collage_album")));
        Dialog discardDialog = this.fragment.discardDialog;
        if (discardDialog != null) {
            discardDialog.hide();
        }
        this.fragment.destroyAdAndFinish();
    }

    public DiscardClickListener(PhotoPickFragment photoPickFragment) {
        this.fragment = photoPickFragment;
    }
}
