/*
 * Declares queries for span count and first and last visible item positions.
 */
package app.recycler.decor;

public interface LayoutInfo {

    int getSpanCount();

    int findFirstCompletelyVisibleItemPosition();

    int findLastCompletelyVisibleItemPosition();

    int findLastVisibleItemPosition();
}
