/*
 * Hides the person tab of the select screen and falls back to the all selection when a dialog
 * button is pressed.
 */
package app.ui.portrait;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.databinding.PortraitSelectBinding;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog action that hides the person tab and switches the selection to all.
 */
public final class HidePersonLabelListener implements DialogInterface.OnClickListener {

    public final PortraitSelectFragment fragment;

    public HidePersonLabelListener(PortraitSelectFragment fragment, String reason) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PortraitSelectFragment portraitSelectFragment = this.fragment;
        TextView textView = ((PortraitSelectBinding) portraitSelectFragment.getBinding()).countText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPerson");
        // GONE is set before selectAll so the hidden tab cannot remain the highlighted choice.
        textView.setVisibility(View.GONE);
        portraitSelectFragment.selectAll();
    }
}
