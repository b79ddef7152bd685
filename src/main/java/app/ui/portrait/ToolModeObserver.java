/*
 * Applies each emitted CutoutMode to the cut-out screen. The mode is stored on the fragment, where
 * CutoutPathListener reads it at stroke end, and is also passed to the cutout view. The matching
 * tool button is then highlighted.
 */
package app.ui.portrait;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.cutout.edit.CutoutMode;
import app.databinding.PortraitCutOutBinding;

import com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToolModeObserver implements Observer {

    public final PortraitCutOutFragment fragment;

    public ToolModeObserver(PortraitCutOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        CutoutMode mode = (CutoutMode) it;
        PortraitCutOutFragment portraitCutOutFragment = this.fragment;
        // A null mode throws here, before the fragment or view is updated.
        Intrinsics.checkNotNullExpressionValue(mode, "it");
        portraitCutOutFragment.cutoutMode = mode;
        ((PortraitCutOutBinding) portraitCutOutFragment.getBinding()).cutoutView.setMode(mode);
        // Only ERASER and REPAIR have a button to highlight; other modes such as OUTLINE change
        // the mode but leave the previous selection shown.
        switch (mode) {
            case ERASER: {
                TextView textView = ((PortraitCutOutBinding) portraitCutOutFragment.getBinding()).saveText;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvEraser");
                portraitCutOutFragment.selectTool(textView);
                break;
            }
            case REPAIR: {
                TextView textView = ((PortraitCutOutBinding) portraitCutOutFragment.getBinding()).cutButton;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvBrush");
                portraitCutOutFragment.selectTool(textView);
                break;
            }
            default: {
                break;
            }
        }
    }
}
