/*
 * Sets grid column spans for the frame list, which mixes frame effect items, other rows and ad
 * slots. When an ad adapter is present, each grid position is mapped through it to the item
 * adapter's index before the item's type decides the span.
 */
package app.edit.frame.model;

import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.GridLayoutManager;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class FrameSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FlexibleAdapter<IFlexible<?>> adapter;
    public final MoPubRecyclerAdapter adAdapter;

    public FrameSpanSizeLookup(FlexibleAdapter<IFlexible<?>> sectionedAdapter, MoPubRecyclerAdapter moPubRecyclerAdapter) {
        Intrinsics.checkNotNullParameter(sectionedAdapter, "adapter");
        this.adapter = sectionedAdapter;
        this.adAdapter = moPubRecyclerAdapter;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.c
    public int getSpanSize(int position) {
        int originalPosition;
        FlexibleAdapter<IFlexible<?>> sectionedAdapter = this.adapter;
        MoPubRecyclerAdapter moPubRecyclerAdapter = this.adAdapter;
        // With no ad adapter, the grid position is used unchanged.
        if (moPubRecyclerAdapter != null) {
            originalPosition = moPubRecyclerAdapter.getOriginalPosition(position);
        } else {
            originalPosition = position;
        }
        IFlexible<?> item = sectionedAdapter.getItem(originalPosition);
        // Frame items take one column, headers span the full row
        if (item instanceof FrameEffectItem) {
            return 1;
        }
        return 2;
    }
}
