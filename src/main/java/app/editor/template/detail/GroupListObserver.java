/*
 * Reacts to a new list of group tabs. It marks every tab selected and loads the list into the
 * fragment's tag adapter. It then switches the adapter to selection mode 1 with position 0
 * toggled, and attaches a click listener for group taps.
 */
package app.editor.template.detail;

import app.inspiration.item.InspirationTabItem;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

import java.util.List;

public final class GroupListObserver implements androidx.lifecycle.Observer<List<InspirationTabItem>> {
    public final TemplateListEditorFragment fragment;

    public GroupListObserver(TemplateListEditorFragment templateListEditorFragment) {
        this.fragment = templateListEditorFragment;
    }

    @Override
    public void onChanged(List<InspirationTabItem> list) {
        eu.davidea.flexibleadapter.FlexibleAdapter tagAdapter = this.fragment.getTagAdapter();
        for (InspirationTabItem tabItem : list) {
            tabItem.setSelected(true);
        }
        tagAdapter.updateDataSet(list);
        this.fragment.getTagAdapter().setMode(1);
        // The mode and toggle are applied after updateDataSet, so position 0 refers to the first
        // tab of the new list.
        this.fragment.getTagAdapter().toggleSelection(0);
        this.fragment.getTagAdapter().addListener(new GroupClickListener(this));
    }
}
