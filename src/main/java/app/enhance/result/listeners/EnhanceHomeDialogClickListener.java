/*
 * Dialog button listener for the enhance home screen; whichever button is pressed, it only clears
 * the fragment's isRequestPending flag.
 */
package app.enhance.result.listeners;

import android.content.DialogInterface;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceHomeFragment;

public final class EnhanceHomeDialogClickListener implements DialogInterface.OnClickListener {
    public final EnhanceHomeFragment fragment;

    public EnhanceHomeDialogClickListener(EnhanceHomeFragment fragment, String tag) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.isRequestPending = false;
    }
}
