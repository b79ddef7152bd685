/*
 * Abstract data binding that only forwards its arguments to ViewDataBinding; ConstraintBinding
 * extends it.
 */
package app.ads.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
