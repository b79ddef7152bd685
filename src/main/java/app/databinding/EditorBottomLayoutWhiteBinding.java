/*
 * Abstract binding for a bottom bar with a left and a right image; it holds a bindable
 * EditorMenuVisibilityListener that a subclass sets through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuVisibilityListener;

public abstract class EditorBottomLayoutWhiteBinding extends ViewDataBinding {

    @Bindable
    public EditorMenuVisibilityListener mItem;

    public EditorBottomLayoutWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
                , androidx.appcompat.widget.AppCompatImageView imgLeft
                , androidx.appcompat.widget.AppCompatImageView imgRight
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
    }

    /**
     * A subclass implements this to store the listener and schedule a rebind that applies it to
     * the images.
     */
    public abstract void setItem(@Nullable EditorMenuVisibilityListener Item);

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgLeft;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgRight;
}
