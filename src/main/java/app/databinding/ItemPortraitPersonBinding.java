/*
 * Abstract binding base for a portrait person item; its constructor only hands the binding
 * component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPortraitPersonBinding extends ViewDataBinding {

    public ItemPortraitPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView icon, AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
