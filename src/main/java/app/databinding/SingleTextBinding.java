/*
 * Abstract data binding for a single TextView that is exposed under three field names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;
    public final TextView tvTab;
    public final TextView filterGroupName;

    public SingleTextBinding(Object obj, View view, int i, TextView textView2) {
        super(obj, view, i);
        this.textView = textView2;
        // filterGroupName and tvTab alias textView, so all three fields point at the one view
        // passed in.
        this.filterGroupName = this.textView;
        this.tvTab = this.textView;
    }
}
