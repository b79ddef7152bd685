package app.editor.template.detail;

import android.view.View;

import app.editor.inspiration.BoardMode;
import app.inspiration.item.InspirationTabItem;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

/**
 * Handles a tap on a group tab. It calls onGroupMoved for the tapped position and then logs a
 * mode-specific click event with the group name and position.
 */
public final class GroupClickListener implements m.a.b.b.k_2 {
    public final GroupListObserver owner;

    public GroupClickListener(GroupListObserver groupListObserver) {
        this.owner = groupListObserver;
    }

    @Override
    public boolean a(View view, int position) {
        TemplateListEditorFragment.onGroupMoved(this.owner.fragment, position);
        InspirationTabItem inspirationTabItem = (InspirationTabItem) this.owner.fragment.tagAdapter.h(position);
        // When no tab exists at that position, no event is logged, but onGroupMoved has already
        // run.
        if (inspirationTabItem != null) {
            BoardMode pageMode = TemplateListEditorFragment.getViewModel(this.owner.fragment).getPageMode();
            String str;
            switch (pageMode) {
                case Normal:
                    str = "all_template_group_click";
                    break;
                case Portrait:
                    str = "cut_template_group_click";
                    break;
                case Spiral:
                    str = "spiral_template_group_click";
                    break;
                default:
                    throw new r.h_2();
            }
            r.j_2[] pairs = new r.j_2[2];
            String group = inspirationTabItem.data.name;
            pairs[0] = new r.j_2<>("group", group);
            String str2 = String.valueOf(position);
            pairs[1] = new r.j_2<>("number", str2);
            i.f.d.q.e.b(str, r.u.k_2.b(pairs));
        }
        // The click is always reported as handled.
        return true;
    }
}
