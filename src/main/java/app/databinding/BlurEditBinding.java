/*
 * Abstract data binding that exposes the blur and erase brush screen's views as final fields and
 * declares setFragment for a BlurEraseEditorFragment. The constructor passes its first three
 * arguments to ViewDataBinding and stores the remaining views by position. The plain View and the
 * three Guideline arguments are accepted but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.blur.BlurEraseEditorFragment;
import com.elmerio.photoeditor.edit.ui.blur.widget.BlurItemView;

public abstract class BlurEditBinding extends ViewDataBinding {
    public final BlurItemView blurView;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView hardnessText;
    public final BlurItemView eraseView;
    /**
     * Not final and never assigned by the constructor, so it stays null until something sets it.
     */
    public BlurEraseEditorFragment fragment;
    public final AppCompatTextView tip;
    public final CustomSeekBar hardnessSeekBar;
    public final CustomSeekBar sizeSeekBar;
    public final GLZoomImageView zoomImage;

    public abstract void setFragment(BlurEraseEditorFragment blurEraseEditorFragment);

    /**
     * Argument order matters: the first CustomSeekBar becomes hardness and the second becomes
     * size, and the three text views map to hardness, size and tip in that order.
     */
    public BlurEditBinding(Object obj, View view, int i, BlurItemView blurItemView, View view2, BlurItemView blurItemView2, Guideline guideline, Guideline guideline2, Guideline guideline3, CustomSeekBar customSeekBar, AppCompatTextView appCompatTextView, GLZoomImageView gLZoomImageView, CustomSeekBar customSeekBar2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.blurView = blurItemView;
        this.eraseView = blurItemView2;
        this.hardnessSeekBar = customSeekBar;
        this.hardnessText = appCompatTextView;
        this.zoomImage = gLZoomImageView;
        this.sizeSeekBar = customSeekBar2;
        this.sizeText = appCompatTextView2;
        this.tip = appCompatTextView3;
    }
}
