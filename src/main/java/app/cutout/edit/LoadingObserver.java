/*
 * Shows or hides the fragment's loading dialog to follow a boolean state. The dialog is created on
 * first use and kept on the fragment. Each show also records the current time as pauseStartTime.
 */
package app.cutout.edit;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import app.ui.RotateLoadingDialog;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;

/**
 * 显示加载提示框
 */
public final class LoadingObserver implements Observer<Boolean> {

    public final CutoutEditFragment fragment;

    public LoadingObserver(CutoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean showLoading) {
        if (showLoading.booleanValue()) {
            // The dialog is created only once; later shows reuse the same instance.
            if (this.fragment.progressDialog == null) {
                Context context = this.fragment.getContext();
                this.fragment.progressDialog = new RotateLoadingDialog(context);
            }
            Dialog dialog = this.fragment.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
            // The time is recorded on every show, so it marks when the latest loading phase began.
            this.fragment.pauseStartTime = System.currentTimeMillis();
            return;
        }
        // On false the dialog is only dismissed and kept for the next show; if it was never
        // created, nothing happens.
        RotateLoadingDialog loadingDialog2 = this.fragment.progressDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }
}
