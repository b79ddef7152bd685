/*
 * Takes an item position from the list, finds the group that holds it, selects that group in the
 * fragment and smooth-scrolls the group strip to it. The position is first mapped through
 * getOriginalPosition, and a negative result does nothing. Group start positions come from
 * positionMapping, a list of the item indices where each group begins.
 */
package app.edit.glitch.ui;

import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment;


import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GlitchScrollToItem extends Lambda implements Function1 {
    public final GlitchEditorListFragment fragment;

    public GlitchScrollToItem(GlitchEditorListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {

        int itemIndex = ((Number) o).intValue();
        int index = fragment.getOriginalPosition(itemIndex);
        if (index >= 0) {
            int group = 0;
            search:
            {
                // Index 0 keeps group 0 without any search.
                if (index > 0) {
                    int iItemCount;
                    // An index at or past the item count selects the last group of the group
                    // adapter.
                    if (index >= fragment.itemAdapter.getItemCount()) {
                        iItemCount = fragment.getGroupAdapter().getItemCount();
                        group = iItemCount - 1;
                    } else {
                        List<Integer> mapping = fragment.positionMapping;
                        if (mapping != null) {
                            int no = 0;
                            // With starts [0, 5, 12] and index 7, the loop stops at 12 with no =
                            // 2, which gives group 1.
                            for (Integer groupStart : mapping) {
                                if (no < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                // the group before the first one starting after index holds it
                                if (groupStart.intValue() > index) {
                                    group = no - 1;
                                    break search;
                                }
                                no++;
                            }
                        }
                        // This is reached when no start exceeds the index, so the item belongs to
                        // the last group; if the mapping is null, group stays 0.
                        if (fragment.positionMapping != null) {
                            iItemCount = fragment.positionMapping.size();

                            group = iItemCount - 1;
                        }
                    }
                }
            }
            fragment.selectGroup(group);
            fragment.getBinding().groupRecyclerView.smoothScrollToPosition(group);
        }
        return Unit.INSTANCE;
    }
}
