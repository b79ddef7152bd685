/*
 * Click handler for the confirm button of the brush discard dialog. It hides the dialog if present
 * and resets the editor through initializeEditor. It then saves the operation info for this
 * feature with false, and logs discard_button_click.
 */
package app.brush.edit;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;

import app.bitmap.EffectAnalytics;
import app.editor.BaseEditorFragment;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BrushDiscardConfirmListener implements View.OnClickListener {
    public final BrushEditorFragment fragment;

    public BrushDiscardConfirmListener(BrushEditorFragment brushEditorFragment) {
        this.fragment = brushEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog discardDialog = this.fragment.discardDialog;
        // A null dialog only skips the hide; the reset, the save and the logging still run.
        if (discardDialog != null) {
            discardDialog.hide();
        }
        this.fragment.initializeEditor();
        this.fragment.saveBitmapOperationInfo(this.fragment.getFeatureName(), false);
        EffectAnalytics.INSTANCE.logEvent("discard_button_click", MapsKt.mapOf(new Pair("from", this.fragment.getFeatureName())));
    }
}
