/*
 * Handles clicks on one glitch tab row. It reads the row's current adapter position, passes that
 * glitch's element name to the adapter's listener, and then marks the position selected.
 */
package app.editor.adapter;

import android.view.View;

/**
 * @see GlitchTabAdapter.GlitchTabViewHolder
 */
public final class AddableItemClickListener implements View.OnClickListener {
    public final GlitchTabAdapter adapter;
    public final GlitchTabAdapter.GlitchTabViewHolder holder;

    public AddableItemClickListener(GlitchTabAdapter adapter, GlitchTabAdapter.GlitchTabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        GlitchTabAdapter tabAdapter = adapter;
        // The position is read at click time rather than bind time, so it stays correct after rows
        // move.
        int position = holder.getAdapterPosition();
        // getAdapterPosition is negative (NO_POSITION, -1) when the holder has no bound position,
        // for example during removal. The click is dropped then, so get is never called with -1.
        if (position < 0) {
            return;
        }
        tabAdapter.getListener().onValue(tabAdapter.getGlitchList().get(position).getElementName());
        adapter.selectPosition(position);
    }
}
