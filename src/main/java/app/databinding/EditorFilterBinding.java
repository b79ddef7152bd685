/*
 * Abstract binding for a layout that holds one EditorFilterView; after the ViewDataBinding setup,
 * the constructor stores it in the final filterView field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView;

public abstract class EditorFilterBinding extends ViewDataBinding {


    public final EditorFilterView filterView;

    public EditorFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,EditorFilterView filterView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.filterView = filterView;
    }

}
