/*
 * Tracks the filter list's visible range as it scrolls vertically, reports a position to a page
 * callback, and logs one analytics event for each two-item row that newly comes into view. The
 * fragment holds the first and last visible adapter positions from the last change. onScrolled
 * reads those positions, compares them with the layout manager's current range, and writes the new
 * range back. Each adapter position becomes an item position by skipping ad slots and mapping
 * through the native ad adapter when there is one, then is halved to give a row number.
 */
package app.filter.editor;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsLogger;

import com.elmerio.photoeditor.edit.ui.filter.FilterEditorListFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;
import kotlin.collections.MapsKt;

public final class FilterListScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Shared state: its firstVisiblePosition and lastVisiblePosition are read and overwritten on
     * every changed scroll, and its item adapter and ad position mapping are read.
     */
    public final FilterEditorListFragment fragment;
    /**
     * Receives an Int: 0 at the top, the item adapter's count at the bottom, otherwise the new
     * first visible adapter position.
     */
    public final Function1 pageCallback;

    public FilterListScrollListener(FilterEditorListFragment fragment, Function1 pageCallback) {
        super();
        this.fragment = fragment;
        this.pageCallback = pageCallback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // RecyclerView also calls onScrolled with 0,0 after a layout changes the visible range.
        // Those calls and horizontal-only scrolls return here, so rows are logged only after real
        // vertical movement.
        if (dy == 0) {
            return;
        }
        // The top and bottom checks come first, and they skip both row logging and the update of
        // the stored range.
        if (!recyclerView.canScrollVertically(-1)) {
            this.pageCallback.invoke(0);
        } else if (!recyclerView.canScrollVertically(1)) {
            this.pageCallback.invoke(this.fragment.itemAdapter.getItemCount());
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a GridLayoutManager is handled. With any other manager, nothing happens in
            // mid-list.
            if (!(layoutManager instanceof GridLayoutManager)) {
                layoutManager = null;
            }
            LinearLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
            if (linearLayoutManager != null) {
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Nothing is logged or reported unless the visible range has moved.
                if (findFirstVisibleItemPosition != this.fragment.firstVisiblePosition || findLastVisibleItemPosition != this.fragment.lastVisiblePosition) {
                    int oldFirstPosition = this.fragment.firstVisiblePosition;
                    int oldLastPosition = this.fragment.lastVisiblePosition;
                    // Positions listed in nonItemPositions are mapped through their neighbouring item
                    int firstRow;
                    // Example: mapped item position 5 gives row 5 / 2 = 2, so items 4 and 5 share
                    // row 2. An ad in the first visible slot is replaced by the item after it.
                    if (fragment.getAdPositions().contains(findFirstVisibleItemPosition)) {
                        firstRow = fragment.getOriginalPosition(findFirstVisibleItemPosition + 1) / 2;
                    } else {
                        MoPubRecyclerAdapter moPubAdapter = fragment.nativeAdAdapter;
                        firstRow = (moPubAdapter != null ? moPubAdapter.getOriginalPosition(findFirstVisibleItemPosition)
                                : findFirstVisibleItemPosition) / 2;
                    }
                    int lastRow;
                    if (fragment.getAdPositions().contains(findLastVisibleItemPosition)) {
                        // An ad in the last visible slot is replaced by the item before it.
                        lastRow = fragment.getOriginalPosition(findLastVisibleItemPosition - 1) / 2;
                    } else {
                        MoPubRecyclerAdapter moPubAdapter = fragment.nativeAdAdapter;
                        lastRow = (moPubAdapter != null ? moPubAdapter.getOriginalPosition(findLastVisibleItemPosition)
                                : findLastVisibleItemPosition) / 2;
                    }
                    int oldFirstRow;
                    // The stored old range goes through the same mapping, so old and new rows can
                    // be compared.
                    if (fragment.getAdPositions().contains(oldFirstPosition)) {
                        oldFirstRow = fragment.getOriginalPosition(oldFirstPosition + 1) / 2;
                    } else {
                        MoPubRecyclerAdapter moPubAdapter = fragment.nativeAdAdapter;
                        oldFirstRow = (moPubAdapter != null ? moPubAdapter.getOriginalPosition(oldFirstPosition)
                                : oldFirstPosition) / 2;
                    }
                    int oldLastRow;
                    if (fragment.getAdPositions().contains(oldLastPosition)) {
                        oldLastRow = fragment.getOriginalPosition(oldLastPosition - 1) / 2;
                    } else {
                        MoPubRecyclerAdapter moPubAdapter = fragment.nativeAdAdapter;
                        oldLastRow = (moPubAdapter != null ? moPubAdapter.getOriginalPosition(oldLastPosition)
                                : oldLastPosition) / 2;
                    }
                    // If the old range was a single position, such as both stored fields still
                    // equal at the start, and the first position changed, the old range is not
                    // diffed and every visible row is logged in the else branch.
                    if (oldLastPosition != oldFirstPosition || findFirstVisibleItemPosition == oldFirstPosition) {
                        // Logs rows revealed above the old range. Example: old rows 3 to 6 and new
                        // rows 1 to 4 log rows 1 and 2. The bound stops at lastRow when the new
                        // range lies wholly above the old one.
                        if (firstRow < oldFirstRow) {
                            for (int row = firstRow; row < Math.min(oldFirstRow, lastRow + 1); row += 1) {
                                AnalyticsLogger.logEvent("Filter_List_Page_Rows_Show", MapsKt.mapOf(new Pair("row_number", String.valueOf(row))));
                            }
                        }
                        // Example: old rows 3 to 6 and new rows 5 to 9 log rows 7, 8 and 9.
                        if (lastRow > oldLastRow) {
                            // Starts after the old last row, or at the new first row if that is
                            // further down.
                            for (int row = Math.max(oldLastRow + 1, firstRow); row <= lastRow; row += 1) {
                                AnalyticsLogger.logEvent("Filter_List_Page_Rows_Show", MapsKt.mapOf(new Pair("row_number", String.valueOf(row))));
                            }
                        }
                    } else if (firstRow <= lastRow) {
                        // Logs firstRow through lastRow inclusive. The firstRow <= lastRow guard
                        // makes sure the loop reaches lastRow and stops.
                        for (int row = firstRow; true; row += 1) {
                            AnalyticsLogger.logEvent("Filter_List_Page_Rows_Show", MapsKt.mapOf(new Pair("row_number", String.valueOf(row))));
                            if (row == lastRow) {
                                break;
                            }
                        }
                    }
                    // Stored only after logging, because the comparisons above read the old values
                    // from these fields.
                    this.fragment.firstVisiblePosition = findFirstVisibleItemPosition;
                    this.fragment.lastVisiblePosition = findLastVisibleItemPosition;
                    this.pageCallback.invoke(findFirstVisibleItemPosition);
                }
            }
        }
    }
}
