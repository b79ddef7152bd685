/*
 * Gives GridLayoutManager the span width for each position in the sticker detail grid. It checks
 * the ad adapter first, then looks up the item adapter's entry for that position.
 */
package app.edit.state;

import eu.davidea.flexibleadapter.items.IFlexible;

import androidx.recyclerview.widget.GridLayoutManager;

import app.editor.adapter2.StickerAdapter;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StickerDetailFragment fragment;

    public StickerSpanSizeLookup(StickerDetailFragment stickerDetailFragment) {
        super();
        this.fragment = stickerDetailFragment;
    }

    // Ads and non-sticker rows take the full width; sticker items take one cell.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        MoPubRecyclerAdapter moPubRecyclerAdapter = this.fragment.adRecyclerAdapter;
        if (moPubRecyclerAdapter != null && moPubRecyclerAdapter.isAd(i)) {
            return 3;
        }
        StickerDetailFragment stickerDetailFragment = this.fragment;
        // The grid position is translated with toOriginalPosition before it is looked up in
        // itemAdapter.
        IFlexible item = stickerDetailFragment.itemAdapter.getItem(StickerDetailFragment.toOriginalPosition(stickerDetailFragment, i));
        // A null item also gets 3. Only a StickerAdapter item gets 1; for example, a header row at
        // that position returns 3.
        return (item == null || !(item instanceof StickerAdapter)) ? 3 : 1;
    }
}
