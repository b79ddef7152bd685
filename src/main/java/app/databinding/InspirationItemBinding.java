/*
 * Declares the inspiration item binding, which holds an animation view, a compare ImageView and a
 * picture view as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.community.widget.swip.ImageViewNoLayout;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureAnimationView;

public abstract class InspirationItemBinding extends ViewDataBinding {
    @NonNull
    public final InspirationPictureAnimationView inspirationAnimation;
    @NonNull
    public final ImageView inspirationCompare;
    @NonNull
    public final ImageViewNoLayout inspirationPicture;

    public InspirationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InspirationPictureAnimationView animationView, ImageView ivImage
        , ImageViewNoLayout pictureMatchView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from the fields: animationView is stored as inspirationAnimation,
        // ivImage as inspirationCompare and pictureMatchView as inspirationPicture.
        this.inspirationAnimation = animationView;
        this.inspirationCompare = ivImage;
        this.inspirationPicture = pictureMatchView;
    }
}
