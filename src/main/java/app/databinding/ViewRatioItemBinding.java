/*
 * Abstract binding base exposing two image views and a name text view of an inflated layout as
 * public final fields, which a subclass supplies once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRatioItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final AppCompatImageView overlayImageView;

    /**
     * Arguments come in the order image, overlay, name, unlike the field declarations.
     */
    public ViewRatioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             AppCompatImageView imageView, AppCompatImageView overlayImageView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.overlayImageView = overlayImageView;
        this.nameView = nameView;
    }
}
