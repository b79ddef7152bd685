/*
 * Handles clicks on a filter tab row. It reads the holder's position at click time, sends that
 * tab's element name to the adapter's listener through onResult, and then selects the position.
 */
package app.editor.adapter;

import android.view.View;

/**
 * @see FilterTabAdapter.FilterTabViewHolder
 */
public final class RemovableItemClickListener implements View.OnClickListener {
    public final FilterTabAdapter adapter;
    public final FilterTabAdapter.FilterTabViewHolder holder;

    public RemovableItemClickListener(FilterTabAdapter adapter, FilterTabAdapter.FilterTabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        FilterTabAdapter tabAdapter = adapter;
        // A negative position means the holder is not bound to a row, for example mid-removal.
        // Returning early keeps get from being called with -1.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        tabAdapter.getListener().onResult(tabAdapter.getTabList().get(position).getElementName());
        adapter.selectPosition(position);
    }
}
