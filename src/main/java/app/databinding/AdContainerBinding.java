/*
 * Base binding for a layout whose only exposed view is a FrameLayout ad container. A subclass
 * constructor passes it in along with the local observable field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    public AdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }
}
