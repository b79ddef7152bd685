package app.cutout.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.databinding.CutoutEditFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the editing UI between loading and idle; the two branches set each of the same four
 * views to opposite states.
 */
public final class LoadingStateConsumer implements Observer {
    public final CutoutEditFragment fragment;

    public LoadingStateConsumer(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null value fails this check with an exception instead of being read as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // While true, the doodle view stops taking input, the edit group is GONE, and the scan
        // line and progress panel are VISIBLE.
        if (bool.booleanValue()) {
            View view = ((CutoutEditFragmentBinding) this.fragment.getBinding()).doodleView;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.doodleView");
            view.setEnabled(false);
            View view2 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).actionGroup;
            Intrinsics.checkNotNullExpressionValue(view2, "mBinding.actionGroup");
            view2.setVisibility(View.GONE);
            View imageView = ((CutoutEditFragmentBinding) this.fragment.getBinding()).scanLine;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.scanImage");
            imageView.setVisibility(View.VISIBLE);
            ViewGroup viewGroup = ((CutoutEditFragmentBinding) this.fragment.getBinding()).layoutPanel;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "mBinding.groupCutoutProgress");
            viewGroup.setVisibility(View.VISIBLE);
            this.fragment.startScanAnimation();
            // The return keeps the idle branch below from undoing these settings.
            return;
        }
        View view3 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).doodleView;
        Intrinsics.checkNotNullExpressionValue(view3, "mBinding.doodleView");
        view3.setEnabled(true);
        View view4 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).actionGroup;
        Intrinsics.checkNotNullExpressionValue(view4, "mBinding.actionGroup");
        view4.setVisibility(View.VISIBLE);
        View imageView2 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).scanLine;
        Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.scanImage");
        imageView2.setVisibility(View.GONE);
        ViewGroup viewGroup2 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).layoutPanel;
        Intrinsics.checkNotNullExpressionValue(viewGroup2, "mBinding.groupCutoutProgress");
        viewGroup2.setVisibility(View.GONE);
        // When loading ends, the mode is always set to REPAIR, whatever it was before.
        this.fragment.stopScanAnimation();
        this.fragment.getViewModel().switchMode(CutoutMode.REPAIR);
    }
}
