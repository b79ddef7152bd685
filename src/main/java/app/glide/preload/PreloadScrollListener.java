/*
 * Adapts RecyclerView scroll callbacks to the AbsListView.OnScrollListener of the delegate, which
 * ListPreloadScrollListener fills with a ListPreloader. Scroll states are mapped to their
 * AbsListView counterparts. onScrolled reduces a staggered grid's span positions to a first
 * position, a visible span and an item count. It passes them on only when one of them differs from
 * the last values it passed.
 */
package app.glide.preload;

import android.util.Log;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class PreloadScrollListener extends RecyclerView.OnScrollListener {
    /**
     * An item count is never -1, so the first onScrolled with an adapter always forwards.
     */
    public int lastFirstItem = -1;
    public int lastVisibleCount = -1;
    public int lastItemCount = -1;
    public final AbsListView.OnScrollListener delegate;

    public PreloadScrollListener(AbsListView.OnScrollListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {

        final int scrollStateFlag;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                scrollStateFlag = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                scrollStateFlag = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                scrollStateFlag = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                break;
            default:
                // Unknown states pass Integer.MIN_VALUE, which matches none of the AbsListView
                // states.
                scrollStateFlag = Integer.MIN_VALUE;
        }
        // The delegate receives null for the list view, so it must not use that argument.
        delegate.onScrollStateChanged(null, scrollStateFlag);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        StaggeredGridLayoutManager lm =
                (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (lm == null || recyclerView.getAdapter() == null) {
            return;
        }

        // Both arrays hold two entries, and both spans feed the forwarded values.
        int[] firstPos = new int[2];
        lm.findFirstVisibleItemPositions(firstPos);
        int[] lastPos = new int[2];
        lm.findLastVisibleItemPositions(lastPos);
        // Takes the lower of the two first positions, e.g. 3 from {4, 3}. A negative second entry
        // leaves the first, so {4, -1} gives 4.
        int first = firstPos[1] < 0 ? firstPos[0] : Math.min(firstPos[0], firstPos[1]);
        // The distance between the lowest first and highest last entries, e.g. 10 and 16 gives 6.
        int visiblePos = Math.abs(first - Math.max(lastPos[0], lastPos[1]));
        int totalCount = recyclerView.getAdapter().getItemCount();

        Log.d("GlidePreloadModel", "onScrolled: first"+firstPos[0]+" last: "+lastPos[1]);

        if (first != lastFirstItem
                || visiblePos != lastVisibleCount
                || totalCount != lastItemCount) {
            // Pass through a delegated event.
            delegate.onScroll(null, first, visiblePos, totalCount);
            lastFirstItem = first;
            lastVisibleCount = visiblePos;
            lastItemCount = totalCount;
        }
    }
}
