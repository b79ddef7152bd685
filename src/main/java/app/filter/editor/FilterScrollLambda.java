/*
 * Maps a scrolled list position to the filter group that contains it, then selects that group and
 * scrolls the group bar to it. getOriginalPosition first turns the list position into an
 * item-adapter position. The group index is then found from the fragment's groupStartPositions.
 */
package app.filter.editor;

import com.elmerio.photoeditor.edit.ui.filter.FilterEditorListFragment;

import app.databinding.FragmentEditorFilterListBinding;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class FilterScrollLambda extends Lambda implements Function1 {
    public final FilterEditorListFragment fragment;

    public FilterScrollLambda(FilterEditorListFragment filterEditorListFragment) {
        super(1);
        this.fragment = filterEditorListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The argument is the list position, passed as a Number.
        int intValue = ((Number) obj).intValue();
        int originalPosition = this.fragment.getOriginalPosition(intValue);
        // A negative original position selects nothing.
        if (originalPosition >= 0) {
            int groupPosition = 0;
            search: {
                // Position 0 keeps group 0.
                if (originalPosition > 0) {
                    if (originalPosition >= this.fragment.itemAdapter.getItemCount()) {
                        // A position past the last item maps to the last group in the group
                        // adapter.
                        groupPosition = this.fragment.getGroupAdapter().getItemCount() - 1;
                    } else {
                        FilterEditorListFragment filterEditorListFragment = this.fragment;
                        // the group is the one before the first group starting after the item
                        Iterable list = filterEditorListFragment.groupStartPositions;
                        if (list != null) {
                            int index = 0;
                            // Scans for the first group start beyond the position and takes the
                            // group before it; for example, starts [0, 5, 12] and position 7 stop
                            // at 12 (index 2), giving group 1.
                            for (Object value : list) {
                                int nextIndex = index + 1;
                                // Guards against the index counter wrapping past
                                // Integer.MAX_VALUE.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                if (((Number) value).intValue() > originalPosition) {
                                    groupPosition = index - 1;
                                    break search;
                                }
                                index = nextIndex;
                            }
                        }
                        // If no start lies beyond the position, the last group is used; with
                        // starts [0, 5, 12], position 13 gives 2. If the list is null, the group
                        // stays 0.
                        List<Integer> list2 = filterEditorListFragment.groupStartPositions;
                        if (list2 != null) {
                            groupPosition = list2.size() - 1;
                        }
                    }
                }
            }
            // Highlights the group, then smooth-scrolls the group bar to the same index.
            this.fragment.selectGroup(groupPosition);
            ((FragmentEditorFilterListBinding) this.fragment.getBinding()).groupRecyclerView.smoothScrollToPosition(groupPosition);
        }
        return Unit.INSTANCE;
    }
}
