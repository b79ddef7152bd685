/*
 * Binding for a filter group list row that keeps the row's title TextView so callers can set its
 * text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FilterListGroupItemBinding extends ViewDataBinding {

    public final TextView title;

    public FilterListGroupItemBinding(Object pContext, View view, int id, TextView title) {
        super(pContext, view, id);
        this.title = title;
    }
}
