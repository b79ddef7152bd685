package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout built around a FrameLayout.
 */
public abstract class FrameBinding2 extends ViewDataBinding {


    public FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
