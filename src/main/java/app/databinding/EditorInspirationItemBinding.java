/*
 * Binding for a list item layout with a rounded image and a divider view; the constructor forwards
 * the binding component, root and field count to ViewDataBinding and keeps both views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class EditorInspirationItemBinding extends ViewDataBinding {

    public final RoundImageView image;
    public final View divider;

    public EditorInspirationItemBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView image, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.divider = divider;
    }

}
