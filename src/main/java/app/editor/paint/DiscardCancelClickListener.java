/*
 * Handles the cancel button of the paint editor's discard dialog. It hides the dialog and logs a
 * cancel event tagged with the feature name, leaving the edits untouched.
 */
package app.editor.paint;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import app.bitmap.EffectAnalytics;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DiscardCancelClickListener implements View.OnClickListener {

    public final PaintEditorFragment fragment;

    public DiscardCancelClickListener(PaintEditorFragment paintEditorFragment) {
        super();
        this.fragment = paintEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.getDiscardDialog();
        if (dialog != null) {
            // hide() keeps the dialog object, so the fragment can show the same one again. A null
            // dialog is skipped.
            dialog.hide();
        }

        EffectAnalytics effectAnalytics = EffectAnalytics.INSTANCE;
        String featureName = this.fragment.getFeatureName();
        effectAnalytics.logEvent("discard_button_cancel", MapsKt.mapOf(new Pair("from", featureName)));
    }

}
