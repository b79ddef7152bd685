/*
 * Handles a touch on the home editor's compare control. When there is something to undo, it swaps
 * the displayed image for the viewmodel's original bitmap, reapplies the fragment's current image
 * matrix and logs a compare click.
 */
package app.editor.home;

import android.view.MotionEvent;
import android.widget.ImageView;

import app.bitmap.EffectAnalytics;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompareButtonListener extends Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeEditorFragment fragment;

    public CompareButtonListener(HomeEditorFragment homeEditorFragment) {
        super(1);
        this.fragment = homeEditorFragment;
    }

    @Override
    public Object invoke(Object motionEvent) {
        Intrinsics.checkNotNullParameter((MotionEvent) motionEvent, "it");
        ImageView imageView = this.fragment.getBinding().homeUndo;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.homeUndo");
        // The enabled state of the undo button is the test for whether edits exist. With nothing
        // to undo, the touch changes nothing and logs nothing.
        if (imageView.isEnabled()) {
            this.fragment.getBinding().showImg.setImageBitmap(this.fragment.getViewModel().getOriginalBitmap());
            ImageView showImg = this.fragment.getBinding().showImg;
            Intrinsics.checkNotNullExpressionValue(showImg, "mBinding.showImg");
            // The matrix is applied after the bitmap swap, so the original is shown with the
            // fragment's current zoom and offset.
            showImg.setImageMatrix(this.fragment.getImageMatrix());
            EffectAnalytics.INSTANCE.logEvent("compare_button_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("page", "picedit")));
        }
        return Unit.INSTANCE;
    }
}
