/*
 * Abstract binding base for a free billing dialog; its constructor only forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBillingFreeDialogBinding extends ViewDataBinding {

    public ViewBillingFreeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView desc, TextView title, TextView more) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
