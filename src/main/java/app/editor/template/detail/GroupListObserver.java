package app.editor.template.detail;

import app.inspiration.item.InspirationTabItem;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

import java.util.List;

public final class GroupListObserver<T> implements androidx.lifecycle.Observer {
    public final TemplateListEditorFragment fragment;

    public GroupListObserver(TemplateListEditorFragment templateListEditorFragment) {
        this.fragment = templateListEditorFragment;
    }

    @Override
    public void onChanged(Object value) {
        List<InspirationTabItem> list = (List<InspirationTabItem>) value;
        eu.davidea.flexibleadapter.FlexibleAdapter tagAdapter = this.fragment.tagAdapter;
        // Every tab is marked selected before the list is handed to the adapter.
        for (InspirationTabItem tabItem : list) {
            tabItem.setSelected(true);
        }
        tagAdapter.e(list);
        this.fragment.tagAdapter.f(1);
        this.fragment.tagAdapter.a(0);
        // A new click listener is attached each time a group list arrives.
        this.fragment.tagAdapter.a(new GroupClickListener(this));
    }
}
