/*
 * Handles taps on a group tab in the template list. It first tells the fragment that the group
 * selection moved to the tapped position. Then, if the tag adapter has an item there, it logs an
 * analytics event whose name depends on the view model's board mode, with the group name and the
 * position as parameters.
 */
package app.editor.template.detail;

import android.view.View;

import app.editor.inspiration.BoardMode;
import app.inspiration.item.InspirationTabItem;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

public final class GroupClickListener implements eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener {
    public final GroupListObserver owner;

    public GroupClickListener(GroupListObserver groupListObserver) {
        this.owner = groupListObserver;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // This is called before the item lookup, so the fragment is told about the move even when
        // getItem returns null for that position.
        this.owner.fragment.onGroupMoved(position);
        InspirationTabItem inspirationTabItem = this.owner.fragment.getTagAdapter().getItem(position);
        if (inspirationTabItem != null) {
            BoardMode pageMode = this.owner.fragment.viewModel.getPageMode();
            String eventName;
            switch (pageMode) {
                case Normal:
                    eventName = "all_template_group_click";
                    break;
                case Portrait:
                    eventName = "cut_template_group_click";
                    break;
                case Spiral:
                    eventName = "spiral_template_group_click";
                    break;
                default:
                    // This mirrors Kotlin's exhaustive when and is reached only for a BoardMode
                    // value other than the three listed.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            kotlin.Pair[] pairs = new kotlin.Pair[2];
            String group = inspirationTabItem.data.elementName;
            pairs[0] = new kotlin.Pair<>("group", group);
            // The position is sent as text; for example, tapping the third tab logs number "2".
            pairs[1] = new kotlin.Pair<>("number", String.valueOf(position));
            app.analytics.AnalyticsLogger.logEvent(eventName, kotlin.collections.MapsKt.mapOf(pairs));
        }
        // Returns true for every tap, whether or not an item was found at the position.
        return true;
    }
}
