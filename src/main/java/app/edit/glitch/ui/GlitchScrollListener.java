/*
 * Keeps the group selector in step with the scrolling item grid by passing an item position to the
 * callback. Reaching the top reports 0 and reaching the bottom reports the item count. Otherwise,
 * a grid layout reports its first visible position, but only when the first or last visible
 * position has changed since the last report.
 */
package app.edit.glitch.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GlitchScrollListener extends RecyclerView.OnScrollListener {
    public final GlitchEditorListFragment fragment;
    public final Function1 callback;

    public GlitchScrollListener(GlitchEditorListFragment fragment, Function1 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Scroll events with no vertical movement are ignored.
        if (dy == 0) return;
        if (!recyclerView.canScrollVertically(-1)) {
            callback.invoke(0);
            return;
        }
        if (!recyclerView.canScrollVertically(1)) {
            // The item count is one past the last index, and the callback receives it unchanged.
            callback.invoke(fragment.itemAdapter.getItemCount());
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            LinearLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            // Here selectedGroupIndex and selectedItemIndex hold the last first/last visible pair,
            // so an unchanged window produces no callback; for example, a window of 4..11 seen
            // twice reports 4 only once.
            if (findFirstVisibleItemPosition == fragment.selectedGroupIndex && findLastVisibleItemPosition == fragment.selectedItemIndex)
                return;
            fragment.selectedGroupIndex = findFirstVisibleItemPosition;
            fragment.selectedItemIndex = findLastVisibleItemPosition;
            callback.invoke(findFirstVisibleItemPosition);
        }
    }
}
