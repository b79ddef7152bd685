/*
 * Abstract data-binding base for a row with a round avatar, a name and two text labels. The
 * constructor stores those four views as final fields after calling ViewDataBinding. The plain
 * root View argument gets no field of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RoundAvatarTextBindingBase extends ViewDataBinding {
    // views
    public final com.elmerio.photoeditor.widget.round.RoundImageView avatar;
    public final android.widget.TextView countTv;
    public final android.widget.TextView labelTv;
    public final androidx.appcompat.widget.AppCompatTextView nameTv;

    public RoundAvatarTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View root, android.widget.TextView labelTv
        , androidx.appcompat.widget.AppCompatTextView nameTv
        , com.elmerio.photoeditor.widget.round.RoundImageView avatar, android.widget.TextView countTv ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTv = labelTv;
        this.nameTv = nameTv;
        this.avatar = avatar;
        this.countTv = countTv;
    }

}
