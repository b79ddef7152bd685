package app.editor.inspiration;

import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

import app.inspiration.item.InspirationTabItem;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Observer for the tab list: marks every tab selected, submits them, then installs the group click
 * listener.
 */
public final class TemplateSelectionObserver<T> implements j0 {
    public final InspirationEditorFragment fragment;

    public TemplateSelectionObserver(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public void onChanged(Object obj) {
        List<InspirationTabItem> list = (List) obj;
        eu.davidea.flexibleadapter.FlexibleAdapter adapter = this.fragment.tabAdapter;
        for (InspirationTabItem inspirationTabItem : list) {
            inspirationTabItem.setSelected(true);
        }
        adapter.e(list);
        // These settings and the listener are applied after the list is submitted; the listener
        // receives this observer.
        this.fragment.tabAdapter.f(1);
        this.fragment.tabAdapter.a(0);
        this.fragment.tabAdapter.a(new TemplateGroupClickListener(this));
    }
}
