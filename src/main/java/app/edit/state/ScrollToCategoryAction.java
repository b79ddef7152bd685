/*
 * Maps an item position in the sticker list to the index of the group that contains it, then
 * scrolls the group strip to that group. It converts the position with toOriginalPosition and
 * clamps it at both ends. Between the ends, it searches the fragment's originalPositions, which
 * hold the start position of each group.
 */
package app.edit.state;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollToCategoryAction extends Lambda implements Function1 {
    public final StickerDetailFragment fragment;

    public ScrollToCategoryAction(StickerDetailFragment stickerDetailFragment) {
        super(1);
        this.fragment = stickerDetailFragment;
    }

    @Override
    public Object invoke(Object obj) {
        int i;
        int intValue = ((Number) obj).intValue();
        int originalPosition = StickerDetailFragment.toOriginalPosition(this.fragment, intValue);
        // Positions at or before the start go to the first group.
        if (originalPosition <= 0) {
            StickerDetailFragment.scrollToItem(this.fragment, 0);
        } else if (originalPosition >= this.fragment.itemAdapter.getItemCount()) {
            StickerDetailFragment.scrollToItem(this.fragment, this.fragment.groupAdapter.getItemCount() - 1);
        } else {
            StickerDetailFragment stickerDetailFragment = this.fragment;
            // The group before the first one whose start lies past this position.
            Iterable<Integer> iterable = stickerDetailFragment.originalPositions;
            if (iterable != null) {
                int index = 0;
                for (Object start : iterable) {
                    int nextIndex = index + 1;
                    // The index can go negative only if it overflows int.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    } else if (((Number) start).intValue() > originalPosition) {
                        // Example: with starts [0, 5, 12] and position 7, the first start past 7
                        // is 12 at index 2, so group 1 is chosen.
                        i = index - 1;
                        StickerDetailFragment.scrollToItem(this.fragment, i);
                        return Unit.INSTANCE;
                    } else {
                        index = nextIndex;
                    }
                }
            }
            // When no start lies past the position, the position is in the last group.
            List<Integer> list = stickerDetailFragment.originalPositions;
            if (list != null) {
                i = list.size() - 1;
                StickerDetailFragment.scrollToItem(this.fragment, i);
                return Unit.INSTANCE;
            }
            // With no originalPositions recorded yet, it falls back to group 0.
            i = 0;
            StickerDetailFragment.scrollToItem(this.fragment, i);
        }
        return Unit.INSTANCE;
    }
}
