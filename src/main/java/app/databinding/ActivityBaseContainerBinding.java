/*
 * Abstract data-binding class for a container layout; its constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseContainerBinding extends ViewDataBinding {


    public ActivityBaseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
