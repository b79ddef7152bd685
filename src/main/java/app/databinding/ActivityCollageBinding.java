/*
 * Abstract data binding type whose constructor takes two FrameLayout views along with the usual
 * binding arguments, and passes the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCollageBinding extends ViewDataBinding {
    public ActivityCollageBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameA
            , FrameLayout frame
            ) {
        super(bindingComponent, root, localFieldCount);
    }
}
