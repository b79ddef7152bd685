/*
 * Click handler that closes the DialogHolder's dialog if it is on screen, then asks the fragment
 * to show its report dialog.
 */
package app.community.detail;

import android.app.Dialog;
import android.view.View;

import app.dialog.unlock.DialogHolder;

public final class CloseClickListener implements View.OnClickListener {
    public final CommunityInspirationFragment fragment;
    public final DialogHolder dialogHolder;

    public CloseClickListener(CommunityInspirationFragment communityInspirationFragment, DialogHolder dialogHolder) {
        this.fragment = communityInspirationFragment;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        DialogHolder holder = this.dialogHolder;
        Dialog dialog = holder.dialog;
        // The null and isShowing checks let the click work whether the dialog was never created or
        // is already closed. The report dialog opens either way.
        if (dialog != null && dialog.isShowing()) {
            holder.dismiss();
        }
        this.fragment.showReportDialog();
    }
}
