package app.editor.paint;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import app.base2.BaseBindingDialog;
import app.ui.LoadingDialog;

import k.t.j0;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loading dialog while the flag is true and dismisses it when it turns false.
 */
public final class LoadingStateObserver<T> implements j0 {

    public final PaintEditorFragment fragment;

    public LoadingStateObserver(PaintEditorFragment paintEditorFragment) {
        this.fragment = paintEditorFragment;
    }

    @Override
    public void a(Object obj) {
        Boolean bool = (Boolean)obj;
        Log.d("PaintEditorFragment", "initViewModel: " + bool);
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool) {

            LoadingDialog.Factory companion = LoadingDialog.Factory;
            String waitText = this.fragment.getResources().getString(R.string.template_wait);
            Intrinsics.checkNotNullExpressionValue(waitText, "resources.getString(R.string.template_wait)");
            // The steps below read loadingDialog back after setCurrentState; if it is null there,
            // the cancel listener, show and mock progress are all skipped.
            PaintEditorFragment.setCurrentState(this.fragment, companion.newInstance(waitText, "Native_Loading_Remove", R.string.loading_dialog_processing, false));

            BaseBindingDialog loadingDialog = this.fragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.setCancelListener(this.fragment.cancelListener);
            }

            LoadingDialog shownDialog = this.fragment.loadingDialog;
            if (shownDialog != null) {
                FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                shownDialog.show(childFragmentManager);
            }

            LoadingDialog progressDialog = this.fragment.loadingDialog;
            if (progressDialog != null) {
                progressDialog.startMockProgress();
            }

            // Start time of the removal wait, taken after the dialog is shown.
            PaintEditorFragment.setTempRemoveStartTime(this.fragment, System.currentTimeMillis());
        } else {
            LoadingDialog loadingDialog = this.fragment.loadingDialog;
            if (loadingDialog != null) {
                // The state is cleared right after asking the dialog to dismiss, without waiting
                // for it.
                loadingDialog.dismissByProgress();
            }

            PaintEditorFragment.setCurrentState(this.fragment, null);
        }
    }
}
