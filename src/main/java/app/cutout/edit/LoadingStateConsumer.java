/*
 * Switches the cutout screen between a loading layout and an idle layout from a Boolean stream.
 * True disables the doodle view, hides the action group, shows the scan line and the progress
 * panel, and starts the scan animation. False reverses each of those steps, stops the animation,
 * and then switches the view model to REPAIR mode.
 */
package app.cutout.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.databinding.CutoutEditFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateConsumer implements Observer {
    public final CutoutEditFragment fragment;

    public LoadingStateConsumer(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean loading = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(loading, "it");
        // Each branch sets all four views explicitly, so the resulting layout does not depend on
        // which state came before it.
        if (loading.booleanValue()) {
            View doodleView = ((CutoutEditFragmentBinding) this.fragment.getBinding()).doodleView;
            Intrinsics.checkNotNullExpressionValue(doodleView, "mBinding.doodleView");
            doodleView.setEnabled(false);
            View actionGroup = ((CutoutEditFragmentBinding) this.fragment.getBinding()).actionGroup;
            Intrinsics.checkNotNullExpressionValue(actionGroup, "mBinding.actionGroup");
            actionGroup.setVisibility(View.GONE);
            View scanLine = ((CutoutEditFragmentBinding) this.fragment.getBinding()).scanLine;
            Intrinsics.checkNotNullExpressionValue(scanLine, "mBinding.scanImage");
            scanLine.setVisibility(View.VISIBLE);
            ViewGroup progressPanel = ((CutoutEditFragmentBinding) this.fragment.getBinding()).layoutPanel;
            Intrinsics.checkNotNullExpressionValue(progressPanel, "mBinding.groupCutoutProgress");
            progressPanel.setVisibility(View.VISIBLE);
            // The scan animation is started only after the scan line and the panel have been made
            // visible.
            this.fragment.startScanAnimation();
            return;
        }
        // Idle state: the doodle view is enabled again, the actions come back, and the scan line
        // and progress panel are hidden.
        View doodleView = ((CutoutEditFragmentBinding) this.fragment.getBinding()).doodleView;
        Intrinsics.checkNotNullExpressionValue(doodleView, "mBinding.doodleView");
        doodleView.setEnabled(true);
        View actionGroup = ((CutoutEditFragmentBinding) this.fragment.getBinding()).actionGroup;
        Intrinsics.checkNotNullExpressionValue(actionGroup, "mBinding.actionGroup");
        actionGroup.setVisibility(View.VISIBLE);
        View scanLine = ((CutoutEditFragmentBinding) this.fragment.getBinding()).scanLine;
        Intrinsics.checkNotNullExpressionValue(scanLine, "mBinding.scanImage");
        scanLine.setVisibility(View.GONE);
        ViewGroup progressPanel = ((CutoutEditFragmentBinding) this.fragment.getBinding()).layoutPanel;
        Intrinsics.checkNotNullExpressionValue(progressPanel, "mBinding.groupCutoutProgress");
        progressPanel.setVisibility(View.GONE);
        this.fragment.stopScanAnimation();
        // The mode switch runs on every false value, including one delivered before any loading
        // has happened, so an initial false also moves the editor to REPAIR.
        this.fragment.getViewModel().switchMode(CutoutMode.REPAIR);
    }
}
