/*
 * Abstract data-binding base for a layout that exposes one EditorFilterView, stored in a final
 * field after ViewDataBinding receives the component, root and observable-field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditorFilterBindingBase extends ViewDataBinding {
    // views
    public final com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView filterView;

    public EditorFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView filterView ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterView = filterView;
    }

}
