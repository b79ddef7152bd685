/*
 * Abstract binding for a check box paired with a text label. The constructor first passes the
 * binding component, root and field count to ViewDataBinding, then keeps both views in final
 * public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckLabelBinding extends ViewDataBinding {


    public final CheckBox checkBox;

    public final TextView labelText;

    public CheckLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CheckBox checkBox,TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

}
