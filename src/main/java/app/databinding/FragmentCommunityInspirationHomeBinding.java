package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommunityInspirationHomeBinding extends ViewDataBinding {

    public final com.elmerio.photoeditor.community.widget.ButtonWithTextView likeButton;
    public final com.elmerio.photoeditor.community.widget.TextStokeView recommendView;
    public final com.elmerio.photoeditor.community.widget.ButtonWithTextView skipView;
    public final android.widget.FrameLayout personalCenterView;
    public final androidx.appcompat.widget.AppCompatImageView createPostView;
    public final android.widget.ImageView tipsView;
    public final com.elmerio.photoeditor.widget.round.RoundImageView previewImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.Space space;
    public final android.widget.TextView titleText;
    public final android.widget.TextView tvUser;
    public app.community.detail.CommunityInspirationFragment mFragment;
    public java.lang.Boolean mIsSelected;

    public FragmentCommunityInspirationHomeBinding(Object bindingComponent, View root, int localFieldCount
            , com.elmerio.photoeditor.community.widget.ButtonWithTextView likeButton
            , com.elmerio.photoeditor.community.widget.TextStokeView recommendView
            , com.elmerio.photoeditor.community.widget.ButtonWithTextView skipView
            , android.widget.FrameLayout personalCenterView
            , androidx.appcompat.widget.AppCompatImageView createPostView
            , android.widget.ImageView tipsView
            , com.elmerio.photoeditor.widget.round.RoundImageView previewImage
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.Space space
            , android.widget.TextView titleText
            , android.widget.TextView tvUser
            ) {
        super(bindingComponent, root, localFieldCount);
        this.likeButton = likeButton;
        this.recommendView = recommendView;
        this.skipView = skipView;
        this.personalCenterView = personalCenterView;
        this.createPostView = createPostView;
        this.tipsView = tipsView;
        this.previewImage = previewImage;
        this.recyclerView = recyclerView;
        this.space = space;
        this.titleText = titleText;
        this.tvUser = tvUser;
    }

    public abstract void setFragment(app.community.detail.CommunityInspirationFragment Fragment);

    public abstract void setIsSelected(java.lang.Boolean IsSelected);

    public java.lang.Boolean getIsSelected() {
        return mIsSelected;
    }

    /** The report icon (the binding's skipView), which opens the report popup. */
    public com.elmerio.photoeditor.community.widget.ButtonWithTextView getIvReport() {
        return skipView;
    }
}
