/*
 * Abstract binding for an image-and-text layout inside a ConstraintLayout; after the
 * ViewDataBinding setup, the constructor exposes the ConstraintLayout passed as rl through the
 * final rootLayout field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageTextBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    public ConstraintImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView imageView,ConstraintLayout rl,TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.rootLayout = rl;
    }

}
