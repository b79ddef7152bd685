/*
 * Abstract data-binding base for a layout built around one RecyclerView, which the constructor
 * stores as recyclerView from its list argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = list;
    }
}
