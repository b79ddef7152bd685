/*
 * Shows and hides the paint editor's loading dialog as a Boolean state changes. True creates a
 * LoadingDialog, sets the fragment's cancel listener on it, shows it in the child fragment
 * manager, calls startMockProgress and notes the start time. False ends the dialog with
 * dismissByProgress and drops the fragment's reference to it.
 */
package app.editor.paint;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import app.base2.BaseBindingDialog;
import app.ui.LoadingDialog;

import androidx.lifecycle.Observer;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Observer<Boolean> {

    public final PaintEditorFragment fragment;

    public LoadingStateObserver(PaintEditorFragment paintEditorFragment) {
        this.fragment = paintEditorFragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        Log.d("PaintEditorFragment", "initViewModel: " + loading);
        // A null Boolean throws here, before the unboxing in the if.
        Intrinsics.checkNotNullExpressionValue(loading, "it");
        if (loading) {

            LoadingDialog.Factory companion = LoadingDialog.Factory;
            String waitText = this.fragment.getResources().getString(R.string.template_wait);
            Intrinsics.checkNotNullExpressionValue(waitText, "resources.getString(R.string.template_wait)");
            // The dialog is stored on the fragment first. Each later step reads it back through
            // getLoadingDialog() and is skipped when that returns null.
            this.fragment.setLoadingDialog(companion.newInstance(waitText, "Native_Loading_Remove", R.string.loading_dialog_processing, false));

            BaseBindingDialog loadingDialog = this.fragment.getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.setCancelListener(this.fragment.getOnCancelListener());
            }

            LoadingDialog shownDialog = this.fragment.getLoadingDialog();
            if (shownDialog != null) {
                FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                shownDialog.show(childFragmentManager);
            }

            LoadingDialog progressDialog = this.fragment.getLoadingDialog();
            if (progressDialog != null) {
                progressDialog.startMockProgress();
            }

            // The start time is taken after the dialog is shown, in milliseconds since the epoch.
            this.fragment.setTempRemoveStartTime(System.currentTimeMillis());
        } else {
            LoadingDialog loadingDialog = this.fragment.getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.dismissByProgress();
            }

            // With the reference cleared, a later false finds no dialog and does nothing.
            this.fragment.setLoadingDialog(null);
        }
    }
}
