/*
 * Click handler for the cancel button of the brush editor's discard dialog. It hides the dialog if
 * one exists and logs discard_button_cancel tagged with the feature name, leaving the brush edits
 * as they are.
 */
package app.brush.edit;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;

import app.bitmap.EffectAnalytics;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BrushDiscardCancelListener implements View.OnClickListener {
    public final BrushEditorFragment fragment;

    public BrushDiscardCancelListener(BrushEditorFragment brushEditorFragment) {
        this.fragment = brushEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog discardDialog = this.fragment.discardDialog;
        // When discardDialog is null the hide is skipped, but the event is still logged.
        if (discardDialog != null) {
            discardDialog.hide();
        }
        EffectAnalytics.INSTANCE.logEvent("discard_button_cancel", MapsKt.mapOf(new Pair("from", this.fragment.getFeatureName())));
    }
}
