/*
 * Abstract binding for a layout whose only view is a frame layout; it adds nothing beyond passing
 * the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBinding extends ViewDataBinding {

    public SimpleFrameBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") FrameLayout layout) {
        super(component, root, localFieldCount);
    }
}
