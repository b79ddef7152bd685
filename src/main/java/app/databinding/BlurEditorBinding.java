package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BlurEditorBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adContainer;
    public final androidx.recyclerview.widget.RecyclerView blurRecyclerView;
    public final com.elmerio.photoeditor.edit.ui.blur.widget.BlurView blurView;
    public final androidx.appcompat.widget.AppCompatImageView previewImage;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final androidx.constraintlayout.widget.Guideline guideline2;
    public final androidx.constraintlayout.widget.Guideline guideline3;
    public final android.widget.FrameLayout saveLoadingLayout;
    public final com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar transitionSeekBar;
    public final androidx.appcompat.widget.AppCompatTextView transitionText;
    public com.elmerio.photoeditor.edit.ui.blur.BlurEditorFragment mFragment;
    public app.editor.adapter.BlurAdapter mViewModel;

    public BlurEditorBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout adContainer
            , androidx.recyclerview.widget.RecyclerView blurRecyclerView
            , com.elmerio.photoeditor.edit.ui.blur.widget.BlurView blurView
            , androidx.appcompat.widget.AppCompatImageView previewImage
            , androidx.constraintlayout.widget.Guideline guideline
            , androidx.constraintlayout.widget.Guideline guideline2
            , androidx.constraintlayout.widget.Guideline guideline3
            , android.widget.FrameLayout saveLoadingLayout
            , com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar transitionSeekBar
            , androidx.appcompat.widget.AppCompatTextView transitionText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.blurRecyclerView = blurRecyclerView;
        this.blurView = blurView;
        this.previewImage = previewImage;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.saveLoadingLayout = saveLoadingLayout;
        this.transitionSeekBar = transitionSeekBar;
        this.transitionText = transitionText;
    }

    public abstract void setFragment(com.elmerio.photoeditor.edit.ui.blur.BlurEditorFragment Fragment);

    public com.elmerio.photoeditor.edit.ui.blur.BlurEditorFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(app.editor.adapter.BlurAdapter ViewModel);

    public app.editor.adapter.BlurAdapter getViewModel() {
        return mViewModel;
    }
}
