/*
 * Abstract binding for a layout whose root is a ConstraintLayout. The constructor hands the
 * binding setup to ViewDataBinding and keeps the supplied layout in the final rootLayout field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    public ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.rootLayout = rootLayout;
    }

}
