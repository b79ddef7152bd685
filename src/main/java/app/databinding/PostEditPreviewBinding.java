package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PostEditPreviewBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView bgPic;
    public final com.elmerio.photoeditor.widget.round.RoundedConstraintLayout cardContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout containerScroll;
    public final com.elmerio.photoeditor.inspiration.view.InspirationPictureView inspirationView;
    public final android.widget.ImageView previewImage;
    public final android.widget.ImageView ivSave;
    public final android.widget.ImageView ivSavePost;
    public final android.widget.TextView tvSavePost;
    public com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment mFragment;
    public java.lang.Boolean mVisible;
    public photoeditor.post.preview.ui.PostPreviewHostFragment mViewModel;

    public PostEditPreviewBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView bgPic
            , com.elmerio.photoeditor.widget.round.RoundedConstraintLayout cardContainer
            , androidx.constraintlayout.widget.ConstraintLayout toolbarLayout
            , androidx.constraintlayout.widget.ConstraintLayout containerScroll
            , com.elmerio.photoeditor.inspiration.view.InspirationPictureView inspirationView
            , android.widget.ImageView previewImage
            , android.widget.ImageView ivSave
            , android.widget.ImageView ivSavePost
            , android.widget.TextView tvSavePost
            ) {
        super(bindingComponent, root, localFieldCount);
        this.bgPic = bgPic;
        this.cardContainer = cardContainer;
        this.toolbarLayout = toolbarLayout;
        this.containerScroll = containerScroll;
        this.inspirationView = inspirationView;
        this.previewImage = previewImage;
        this.ivSave = ivSave;
        this.ivSavePost = ivSavePost;
        this.tvSavePost = tvSavePost;
    }

    public abstract void setFragment(com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment Fragment);

    public com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(photoeditor.post.preview.ui.PostPreviewHostFragment ViewModel);

    public photoeditor.post.preview.ui.PostPreviewHostFragment getViewModel() {
        return mViewModel;
    }

    public abstract void setVisible(java.lang.Boolean Visible);

    public java.lang.Boolean getVisible() {
        return mVisible;
    }
}
