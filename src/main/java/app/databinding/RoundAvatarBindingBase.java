/*
 * Abstract data-binding base for a row with a guideline, a pick icon, two round avatar images and
 * three text views. Its constructor takes all of them but keeps only the root ConstraintLayout as
 * a public field. Before storing it, the constructor gives ViewDataBinding the component, root and
 * observable-field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RoundAvatarBindingBase extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RoundAvatarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Guideline guideLine
        , androidx.appcompat.widget.AppCompatImageView ivAlbumPickLeft
        , com.elmerio.photoeditor.widget.round.RoundImageView albumAvatar
        , com.elmerio.photoeditor.widget.round.RoundImageView albumAvatarBg
        , androidx.appcompat.widget.AppCompatTextView labelTv
        , androidx.appcompat.widget.AppCompatTextView tvLeftPercent
        , androidx.appcompat.widget.AppCompatTextView tvRightPercent ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
