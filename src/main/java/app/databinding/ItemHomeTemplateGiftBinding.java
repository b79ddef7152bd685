/*
 * Abstract data-binding base for a home template gift item that exposes a single RoundImageView,
 * stored once ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeTemplateGiftBinding extends ViewDataBinding {
    // views
    public final com.elmerio.photoeditor.widget.round.RoundImageView roundImage;

    public ItemHomeTemplateGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.elmerio.photoeditor.widget.round.RoundImageView roundImage ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
    }

}
