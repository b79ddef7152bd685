package app.beauty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdjustSeekBarBinding;
import app.editor.adapter.FilterItem;
import app.editor.menu.ChannelMode;

import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener;

public final class FilterItemClickListener2 implements k_2 {

    public final FilterPanelHost owner;

    public FilterItemClickListener2(FilterPanelHost owner) {
        this.owner = owner;
    }

    @Override
    public final boolean a(View view, int position) {
        // Selects the tab before scrolling; position indexes the effect groups directly.
        FilterListFragment.selectTab(owner.fragment, position);
        RecyclerView filterRecyclerView =
                ((AdjustSeekBarBinding) owner.fragment.getBinding()).filterRecyclerView;
        ChannelMode channel = (ChannelMode) owner.fragment.getEffectGroups().get(position);
        String effectGroupName = channel.elementName;
        // First filter item that belongs to the selected group, or 0 if none does.
        int tabItemIndex = 0;
        int size = owner.fragment.getFilterItems().size();
        for (int i = 0; i < size; i++) {
            FilterItem item = (FilterItem) owner.fragment.getFilterItems().get(i);
            // Objects.equals lets items or groups with a null name match without throwing.
            if (Objects.equals(item.groupName, effectGroupName)) {
                tabItemIndex = i;
                break;
            }
        }
        owner.fragment.smoothScrollTo(filterRecyclerView, tabItemIndex);
        return false;
    }

}
