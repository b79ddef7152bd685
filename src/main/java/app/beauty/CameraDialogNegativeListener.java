/*
 * Dialog button handler that hands the camera fragment to CameraHomeFragment.checkPermissionFrom
 * when clicked; the dialog and button arguments are not used.
 */
package app.beauty;

import android.content.DialogInterface;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

/**
 * Implement OnClickListener.
 */
public final class CameraDialogNegativeListener implements DialogInterface.OnClickListener {

    public final CameraHomeFragment fragment;

    public CameraDialogNegativeListener(CameraHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CameraHomeFragment.checkPermissionFrom(fragment);
    }
}
