/*
 * Abstract binding base that stores the FrameLayout container of a dialog layout, after passing
 * the standard binding arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogRootBinding extends ViewDataBinding {
    public final FrameLayout mContainer;
    public FragmentDialogRootBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = container;
    }
}
