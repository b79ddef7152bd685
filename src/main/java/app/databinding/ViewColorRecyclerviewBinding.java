/*
 * Abstract binding for a layout that holds a single RecyclerView, reachable under two field names.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewColorRecyclerviewBinding extends ViewDataBinding {


    public final RecyclerView recyclerView;
    public final RecyclerView colorRecyclerView;

    public ViewColorRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.recyclerView = recyclerView;
        // colorRecyclerView aliases recyclerView, so both names reach the same list; this line
        // must follow the first assignment to copy a set reference.
        this.colorRecyclerView = this.recyclerView;
    }

}
