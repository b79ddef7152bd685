/*
 * Abstract binding base for a background group layout whose single exposed view is the
 * LinearLayout passed as boxContain, stored in container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBackgroundGroupBinding extends ViewDataBinding {

    public final LinearLayout container;

    public ViewBackgroundGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout boxContain) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = boxContain;
    }

}
