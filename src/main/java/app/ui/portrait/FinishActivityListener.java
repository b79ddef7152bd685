/*
 * Dialog button handler that closes the whole host activity of the select fragment, whichever
 * button index is passed.
 */
package app.ui.portrait;

import android.content.DialogInterface;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final PortraitSelectFragment fragment;

    public FinishActivityListener(PortraitSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.requireActivity().finish();
    }
}
