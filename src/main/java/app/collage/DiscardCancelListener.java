/*
 * Click handler for the cancel button of the fragment's discard dialog. It hides the dialog if one
 * exists and logs a cancel event tagged as coming from the collage preview.
 */
package app.collage;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.ui.collage.CollageDealFragment;

import app.bitmap.EffectAnalytics;

public final class DiscardCancelListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
        Dialog dialog = this.fragment.discardDialog;
        if (dialog != null) {
            dialog.hide();
        }

        EffectAnalytics.INSTANCE.logEvent("discard_button_cancel", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("from", "collage_preview")));
    }

  public DiscardCancelListener(CollageDealFragment collageDealFragment) {
    this.fragment = collageDealFragment;
  }

  public final CollageDealFragment fragment;
}
