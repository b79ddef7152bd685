/*
 * Dialog button handler that dismisses the change-name dialog fragment for whichever button index
 * it receives. The fragment is the only state it holds.
 */
package app.community.personal;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final ChangeNameDialogFragment fragment;

    public DismissClickListener(ChangeNameDialogFragment changeNameDialogFragment, String str) {
        this.fragment = changeNameDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.dismiss();
    }
}
