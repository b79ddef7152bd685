/*
 * Runs when the face scan finishes. It hides the detecting text, slides the effects list in, and
 * shows a no-face toast only when the scan explicitly found no face.
 */
package app.beauty.detect;

import android.view.View;
import android.widget.TextView;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.databinding.BeautyEditorBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFinishRunnable implements Runnable {
    public final BeautyEditorFragment fragment;

    public ScanFinishRunnable(BeautyEditorFragment beautyEditorFragment) {
        this.fragment = beautyEditorFragment;
    }

    @Override
    public final void run() {
        TextView textView = ((BeautyEditorBinding) this.fragment.getBinding()).detectingText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.detectingText");
        textView.setVisibility(View.GONE);
        this.fragment.slideInRecyclerView();
        // areEqual against Boolean false is false for null, so an unset result shows no toast;
        // only an explicit false does.
        if (Intrinsics.areEqual(this.fragment.faceDetected, Boolean.valueOf(false))) {
            this.fragment.showNoFaceToast();
        }
    }
}
