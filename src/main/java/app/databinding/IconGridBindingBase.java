/*
 * Abstract data-binding base for an icon grid cell. Its constructor receives the cell's image,
 * text and background views but keeps only the ConstraintLayout root as a public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconGridBindingBase extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IconGridBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView icon
        , android.widget.ImageView lockIcon, android.widget.ImageView stateIcon
        , android.widget.ImageView button, android.view.View background
        , android.widget.TextView label ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
