/*
 * Abstract data binding for a billing success dialog that exposes its one TextView; the first
 * three constructor arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBillingSuccessDialogBinding extends ViewDataBinding {
    public final TextView textView;

    public ViewBillingSuccessDialogBinding(Object obj, View view, int i, TextView textView2) {
        super(obj, view, i);
        this.textView = textView2;
    }
}
