/*
 * Sets column spans in the glitch grid. Ad slots and every item that is not a FilterItem take two
 * spans, while filter items take one.
 */
package app.edit.glitch.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment;

import editor.filter.binding.FilterItem;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class GlitchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GlitchEditorListFragment fragment;

    public GlitchSpanSizeLookup(GlitchEditorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {

        MoPubRecyclerAdapter mopub_adapter = fragment.mopubAdapter;
        if (mopub_adapter != null && mopub_adapter.isAd(position)) {

            int itemCount = 2;
            return itemCount;
        }

        GlitchEditorListFragment fragment = this.fragment;
        // Positions include ad slots, so they are mapped back through getOriginalPosition before
        // the item is looked up; a null item gets two spans.
        Object item = fragment.itemAdapter.getItem(fragment.getOriginalPosition(position));
        return item != null && item instanceof FilterItem ? 1 : 2;
    }

}
