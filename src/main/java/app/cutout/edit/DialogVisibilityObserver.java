/*
 * Watches a Boolean flag and toggles the fragment's loading popup. A true value shows the popup
 * anchored to the seek bar with the all-features text, and a false value dismisses it.
 */
package app.cutout.edit;

import androidx.lifecycle.Observer;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.billing2.FreeDialogPopup;
import app.databinding.CutoutEditFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

public final class DialogVisibilityObserver implements Observer {
    public final CutoutEditFragment fragment;

    public DialogVisibilityObserver(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            // The isShowing check means a repeated true value does not show the popup a second
            // time over itself.
            if (!this.fragment.getLoadingDialog().isShowing()) {
                FreeDialogPopup freeDialogPopup = this.fragment.getLoadingDialog();
                CustomSeekBar customSeekBar = ((CutoutEditFragmentBinding) this.fragment.getBinding()).seekBar;
                Intrinsics.checkNotNullExpressionValue(customSeekBar, "mBinding.seekBar");
                freeDialogPopup.showAtAnchor(customSeekBar, R.string.access_all_features);
                return;
            }
            return;
        }
        // Dismiss runs for every false value, including when the popup is not currently showing.
        this.fragment.getLoadingDialog().dismiss();
    }
}
