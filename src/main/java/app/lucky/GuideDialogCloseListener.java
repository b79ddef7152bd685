/*
 * A click handler that closes the lucky screen's guide dialog by hiding its layout.
 */
package app.lucky;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class GuideDialogCloseListener implements View.OnClickListener {
    public final LuckyActivity activity;

    public GuideDialogCloseListener(final LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ConstraintLayout guide_dialog = activity.findViewById(ResourceIds.guide_dialog);
        Intrinsics.checkNotNullExpressionValue(guide_dialog, "guide_dialog");
        // GONE rather than INVISIBLE, so the dialog takes no layout space while closed.
        guide_dialog.setVisibility(View.GONE);
    }
}
