package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout whose one kept view is the round image.
 */
public abstract class RoundImageBindingBase extends ViewDataBinding {
    // views
    public final com.elmerio.photoeditor.widget.round.RoundImageView roundImage;

    public RoundImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.elmerio.photoeditor.widget.round.RoundImageView roundImage ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
    }

}
