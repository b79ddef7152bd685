/*
 * Declares a holder for a liked post row that keeps five of its nine constructor views: a divider,
 * the picture view, an avatar, a text view exposed as likesCount, and a description. A subclass
 * implements setFragment for the bindable fragment field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalLikeFragment;

public abstract class PersonalLikeItemBinding extends ViewDataBinding {

    /**
     * Bindable variable that stays null until assigned, since no code here writes it.
     */
    @Bindable
    public PersonalLikeFragment mFragment;

    public PersonalLikeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , androidx.constraintlayout.widget.ConstraintLayout adContainer
                , androidx.cardview.widget.CardView cardLike
                , android.view.View divider
                , android.widget.ImageView imgLike
                , com.elmerio.photoeditor.inspiration.view.InspirationPictureView pictureView
                , android.widget.ImageView imgAvatar
                , android.widget.ImageView imgVerify
                , android.widget.TextView textName
                , android.widget.TextView textDesc
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.pictureView = pictureView;
        this.imgAvatar = imgAvatar;
        // The view passed as textName is exposed as likesCount. The ad container, like card, like
        // image and verify image are not kept as fields.
        this.likesCount = textName;
        this.textDesc = textDesc;
    }

    public abstract void setFragment(@Nullable PersonalLikeFragment Fragment);

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final com.elmerio.photoeditor.inspiration.view.InspirationPictureView pictureView;

    @NonNull
    public final android.widget.ImageView imgAvatar;

    @NonNull
    public final android.widget.TextView likesCount;

    @NonNull
    public final android.widget.TextView textDesc;
}
