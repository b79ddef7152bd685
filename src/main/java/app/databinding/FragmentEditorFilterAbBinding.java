/*
 * Declares the filter editor binding. It stores the views passed to its constructor under field
 * names that differ from the parameter names, and exposes several of them under a second name. Two
 * variables, an adjust model and a preview state listener, are set through abstract setters.
 * setViewModel and setHandler are extra entry points that forward to those setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuVisibilityListener;
import app.filter.editor.FilterEditorViewModel;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;

public abstract class FragmentEditorFilterAbBinding extends ViewDataBinding {
    /**
     * Holds the guidelineMenu argument, which is marked nullable.
     */
    public final View backgroundView;
    @Nullable
    public final AppCompatImageView redoIv;
    public final AppCompatImageView close;
    @NonNull
    public final ImageView imgOut;
    public final ImageView brushImageView;
    @NonNull
    public final AppCompatImageView undoIv;
    public final AppCompatImageView save;
    public final GLZoomImageView image;
    @NonNull
    public final FrameLayout saveLoadingLayout;
    @NonNull
    public final CustomSeekBar seekBar;
    @NonNull
    public final ImageView fragmentContentView;
    public final ImageView resetImageView;
    public final ImageView waterMask;
    @Nullable
    public FilterEditorViewModel mAdjustModel;
    @Nullable
    public EditorMenuVisibilityListener mPreviewState;

    public FragmentEditorFilterAbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentContainer, @Nullable View guidelineMenu, @Nullable AppCompatImageView redoIv
        , Guideline leftGuideLine, Guideline rightGuideLine, @Nullable GLZoomImageView zoomImageView
        , ImageView sideMaskIv, AppCompatImageView undoIv, FrameLayout barContainer
        , CustomSeekBar filterSeekBar, ImageView recyclerViewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters land in fields with other names: guidelineMenu becomes backgroundView,
        // zoomImageView becomes image, sideMaskIv becomes imgOut, barContainer becomes
        // saveLoadingLayout, filterSeekBar becomes seekBar and recyclerViewContent becomes
        // fragmentContentView.
        this.backgroundView = guidelineMenu;
        this.redoIv = redoIv;
        this.image = zoomImageView;
        this.imgOut = sideMaskIv;
        this.undoIv = undoIv;
        this.saveLoadingLayout = barContainer;
        this.seekBar = filterSeekBar;
        this.fragmentContentView = recyclerViewContent;
        // Aliases are assigned after their sources, so close and redoIv name the same view, as do
        // save and undoIv, and brushImageView and imgOut. waterMask and resetImageView both name
        // fragmentContentView.
        this.close = this.redoIv;
        this.save = this.undoIv;
        this.waterMask = this.fragmentContentView;
        this.brushImageView = this.imgOut;
        this.resetImageView = this.fragmentContentView;
    }

    public abstract void setPreviewState(@Nullable EditorMenuVisibilityListener previewState);

    public abstract void setAdjustModel(@Nullable FilterEditorViewModel adjustModel);

    /**
     * Forwards to setPreviewState, so both names reach the same abstract setter.
     */
    public void setHandler(@Nullable EditorMenuVisibilityListener handler) {
        setPreviewState(handler);
    }

    public void setViewModel(@Nullable FilterEditorViewModel viewModel) {
        setAdjustModel(viewModel);
    }
}
