/*
 * Click handler for the confirm button of the discard dialog. It logs a discard event from the
 * collage preview, hides the dialog when present, then navigates the fragment up.
 */
package app.collage;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.ui.collage.CollageDealFragment;

import app.bitmap.AppUtilsKt;
import app.bitmap.EffectAnalytics;

public final class DiscardConfirmListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
        EffectAnalytics.INSTANCE.logEvent("discard_button_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("from", "collage_preview")));
        Dialog dialog = this.fragment.discardDialog;
        if (dialog != null) {
            dialog.hide();
        }

        // Navigation happens even when no dialog was set.
        AppUtilsKt.navigateUp(this.fragment);
    }

  public DiscardConfirmListener(CollageDealFragment collageDealFragment) {
    this.fragment = collageDealFragment;
  }

  public final CollageDealFragment fragment;
}
