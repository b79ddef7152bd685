/*
 * Declares a holder for a rounded photo view and a badge view, plus a Boolean selection variable
 * whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBrushEditorLocalBinding extends ViewDataBinding {

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    @Bindable
    public Boolean mSelected;

    public ItemBrushEditorLocalBinding(Object _bindingComponent, View _root, int _localFieldCount
                , com.elmerio.photoeditor.widget.round.RoundImageView imgPhoto
                , android.view.View viewBadge
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPhoto = imgPhoto;
        this.viewBadge = viewBadge;
    }

    public abstract void setSelected(@Nullable Boolean Selected);

    @NonNull
    public final com.elmerio.photoeditor.widget.round.RoundImageView imgPhoto;

    @NonNull
    public final android.view.View viewBadge;
}
