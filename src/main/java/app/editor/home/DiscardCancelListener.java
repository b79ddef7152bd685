/*
 * Cancel handler for the home editor's discard dialog. It hides the dialog and logs a cancel event
 * marked as coming from the edit screen.
 */
package app.editor.home;

import android.app.Dialog;
import android.view.View;

import app.bitmap.EffectAnalytics;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

import kotlin.Pair;

public final class DiscardCancelListener implements View.OnClickListener {
    public final HomeEditorFragment fragment;

    public DiscardCancelListener(HomeEditorFragment homeEditorFragment) {
        this.fragment = homeEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.getDiscardDialog();
        // The fragment may hold no dialog. In that case only the event is logged.
        if (dialog != null) {
            dialog.hide();
        }
        EffectAnalytics.INSTANCE.logEvent("discard_button_cancel", kotlin.collections.MapsKt.mapOf(new Pair("from", "edit")));
    }
}
