/*
 * Click handler for the discard dialog's cancel button: it hides the dialog if one exists and logs
 * a cancel event tagged as coming from cutout.
 */
package app.cutout.edit;

import android.app.Dialog;
import android.view.View;

import app.bitmap.EffectAnalytics;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.analytics.AnalyticsLogger;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DiscardCancelClickListener implements View.OnClickListener {
    public final CutoutEditFragment fragment;

    public DiscardCancelClickListener(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.discardDialog;
        // discardDialog may be null, and the analytics event is still logged in that case.
        if (dialog != null) {
            dialog.hide();
        }
        EffectAnalytics.INSTANCE.logEvent("discard_button_cancel", MapsKt.mapOf(new Pair<>("from", "cutout")));
    }
}
