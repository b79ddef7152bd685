/*
 * Turns vertical scrolling of the sticker grid into a position passed to the callback it was built
 * with. It reports 0 at the top, the item adapter's count at the bottom, and the first visible
 * position in between.
 */
package app.edit.state;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class StickerScrollListener extends RecyclerView.OnScrollListener {
    public final StickerDetailFragment fragment;
    public final Function1 onPositionChanged;

    public StickerScrollListener(StickerDetailFragment stickerDetailFragment, Function1 onPositionChanged) {
        super();
        this.fragment = stickerDetailFragment;
        this.onPositionChanged = onPositionChanged;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager gridLayoutManager;
        // Scroll events with no vertical movement are ignored.
        if (dy != 0) {
            // If it cannot scroll further up, the list is at the top.
            if (!recyclerView.canScrollVertically(-1)) {
                this.onPositionChanged.invoke(0);
                return;
            }
            if (!recyclerView.canScrollVertically(1)) {
                // At the bottom it reports itemAdapter's count, which is one past its last index.
                // For example, with 40 items it reports 40.
                this.onPositionChanged.invoke(Integer.valueOf(this.fragment.itemAdapter.getItemCount()));
            } else {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // In the middle, a position is reported only for a GridLayoutManager; with any
                // other layout manager, nothing is reported.
                if ((layoutManager instanceof GridLayoutManager) && (gridLayoutManager = (GridLayoutManager) layoutManager) != null) {
                    this.onPositionChanged.invoke(Integer.valueOf(gridLayoutManager.findFirstVisibleItemPosition()));
                }
            }
        }
    }
}
