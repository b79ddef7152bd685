/*
 * Click handler for the discard dialog's confirm button. It hides the dialog, reinitializes the
 * editor, saves operation info for the current feature with the flag false, and then logs a
 * discard event.
 */
package app.cutout.edit;

import android.app.Dialog;
import android.view.View;

import app.bitmap.EffectAnalytics;
import app.editor.BaseEditorFragment;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.analytics.AnalyticsLogger;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DiscardConfirmClickListener implements View.OnClickListener {
    public final CutoutEditFragment fragment;

    public DiscardConfirmClickListener(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.discardDialog;
        if (dialog != null) {
            dialog.hide();
        }
        // Only the hide is guarded, so the editor reset, the save and the event all run even when
        // discardDialog is null.
        this.fragment.initializeEditor();
        CutoutEditFragment cutoutEditFragment = this.fragment;
        cutoutEditFragment.saveBitmapOperationInfo(cutoutEditFragment.getFeatureName(), false);
        EffectAnalytics.INSTANCE.logEvent("discard_button_click", MapsKt.mapOf(new Pair<>("from", "cutout")));
    }
}
