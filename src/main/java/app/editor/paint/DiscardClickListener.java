/*
 * Handles the confirm button of the discard dialog. It hides the dialog, resets the editor,
 * records operation info for the current feature with false, and logs a discard event.
 */
package app.editor.paint;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import app.bitmap.EffectAnalytics;
import app.editor.BaseEditorFragment;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DiscardClickListener implements View.OnClickListener {

    public final PaintEditorFragment fragment;

    public DiscardClickListener(PaintEditorFragment paintEditorFragment) {
        super();
        this.fragment = paintEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.getDiscardDialog();
        if (dialog != null) {
            dialog.hide();
        }
        // The reset runs before saveBitmapOperationInfo, so the record is written only after
        // initializeEditor has run.
        this.fragment.initializeEditor();
        PaintEditorFragment paintEditorFragment = this.fragment;
        paintEditorFragment.saveBitmapOperationInfo(paintEditorFragment.getFeatureName(), false);
        EffectAnalytics effectAnalytics = EffectAnalytics.INSTANCE;
        String featureName = this.fragment.getFeatureName();
        // The event is tagged with the same feature name that was passed to
        // saveBitmapOperationInfo.
        effectAnalytics.logEvent("discard_button_click", MapsKt.mapOf(new Pair("from", featureName)));
    }

}
