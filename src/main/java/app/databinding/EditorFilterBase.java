/*
 * Abstract binding base that keeps one EditorFilterView reference for subclasses and callers,
 * after passing the standard binding arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView;

public abstract class EditorFilterBase extends ViewDataBinding {
    public final EditorFilterView mFilterView;
    public EditorFilterBase(Object bindingComponent, View root, int localFieldCount, EditorFilterView filterView) {
        super(bindingComponent, root, localFieldCount);
        this.mFilterView = filterView;
    }
}
