/*
 * A click handler that closes the lucky screen's help dialog by hiding its layout.
 */
package app.lucky;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class HelpDialogCloseListener implements View.OnClickListener {
    public final LuckyActivity activity;

    public HelpDialogCloseListener(final LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final ConstraintLayout help_dialog = this.activity.findViewById(ResourceIds.help_dialog);
        Intrinsics.checkNotNullExpressionValue(help_dialog, "help_dialog");
        // GONE rather than INVISIBLE, so the dialog takes no layout space while closed.
        help_dialog.setVisibility(View.GONE);
    }
}
