/*
 * Handles taps on a filter-group tab. It marks the tab selected, then scrolls the filter list to
 * the first item whose group name matches that tab's group. The tab position indexes the owner's
 * effect groups directly, so the tabs and that list must stay in the same order.
 */
package app.beauty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdjustSeekBarBinding;
import app.editor.adapter.FilterItem;
import app.editor.menu.ChannelMode;

import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener;

public final class FilterTabClickListener implements OnItemClickListener {

    public final FilterListFragment owner;

    public FilterTabClickListener(FilterListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemClick(View view, int position) {
        owner.selectTab(position);
        RecyclerView filterRecyclerView =
                ((AdjustSeekBarBinding) owner.getBinding()).filterRecyclerView;
        ChannelMode channel = (ChannelMode) owner.getEffectGroups().get(position);
        String effectGroupName = channel.getElementName();
        // First filter item that belongs to the selected group, or 0 if none does.
        int tabItemIndex = 0;
        int size = owner.getFilterItems().size();
        for (int i = 0; i < size; i++) {
            FilterItem item = (FilterItem) owner.getFilterItems().get(i);
            // Objects.equals also counts two null group names as a match.
            if (Objects.equals(item.filterInfo.getElementGroupName(), effectGroupName)) {
                tabItemIndex = i;
                break;
            }
        }
        owner.smoothScrollTo(filterRecyclerView, tabItemIndex);
        // Returning false tells FlexibleAdapter not to activate the tapped tab item; selectTab
        // above handles the selection.
        return false;
    }

}
