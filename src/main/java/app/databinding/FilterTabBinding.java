/*
 * Binding for a layout that holds a single filter tab view, exposed as filterTab so callers reach
 * it without a lookup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterTabView;

public abstract class FilterTabBinding extends ViewDataBinding {

    public final EditorFilterTabView filterTab;

    public FilterTabBinding(Object pContext, View view, int id, EditorFilterTabView filterTab) {
        super(pContext, view, id);
        this.filterTab = filterTab;
    }
}
