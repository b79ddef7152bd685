/*
 * Dialog button handler that forwards a press to the fragment's reportPost. The button index is
 * ignored, so any button it is attached to starts a report.
 */
package app.community.detail;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final CommunityInspirationFragment fragment;

    public ConfirmClickListener(CommunityInspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.reportPost();
    }
}
