/*
 * Fills the template-group tab adapter with a new list, marking every tab item as selected first.
 * It then switches the adapter to single-selection mode, selects the first tab and registers a
 * group click listener.
 */
package app.editor.inspiration;

import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

import app.inspiration.item.InspirationTabItem;

import java.util.List;

import androidx.lifecycle.Observer;

public final class TemplateSelectionObserver implements Observer<List<InspirationTabItem>> {
    public final InspirationEditorFragment fragment;

    public TemplateSelectionObserver(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public void onChanged(List<InspirationTabItem> list) {
        eu.davidea.flexibleadapter.FlexibleAdapter adapter = this.fragment.tabAdapter;
        for (InspirationTabItem inspirationTabItem : list) {
            // This sets each item's own selected flag, which is separate from the adapter's
            // selection set handled below.
            inspirationTabItem.setSelected(true);
        }
        adapter.updateDataSet(list);
        // Mode 1 is FlexibleAdapter's single-choice mode, so toggling position 0 leaves only the
        // first tab selected.
        this.fragment.tabAdapter.setMode(1);
        this.fragment.tabAdapter.toggleSelection(0);
        this.fragment.tabAdapter.addListener(new TemplateGroupClickListener(this));
    }
}
