/*
 * Handles taps on the frame grid for FrameDetailFragment. The tapped position is mapped past the
 * ad slots to the item adapter, and only frame effect items react. A tap logs click events and
 * records the name as the fragment's selected frame. It then either applies the "Color" entry
 * directly or passes the click to the item's own handling with the host activity.
 */
package app.edit.frame.model;

import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.analytics.AnalyticsLogger;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FrameItemClickListener implements FlexibleAdapter.OnItemClickListener {
    public final FrameDetailFragment owner;

    public FrameItemClickListener(FrameDetailFragment frameDetailFragment) {
        this.owner = frameDetailFragment;
    }

    @Override
    public final boolean onItemClick(View view, int position) {
        int originalPosition;
        FlexibleAdapter itemAdapter = this.owner.getItemAdapter();
        MoPubRecyclerAdapter moPubRecyclerAdapter = this.owner.nativeAdAdapter;
        // With no ad adapter, the raw position is used as the item adapter index.
        if (moPubRecyclerAdapter != null) {
            originalPosition = moPubRecyclerAdapter.getOriginalPosition(position);
        } else {
            originalPosition = position;
        }
        IFlexible item = itemAdapter.getItem(originalPosition);
        if (item instanceof FrameEffectItem) {
            FrameEffectData frameEffectData = ((FrameEffectItem) item).getFrameEffectData();
            AnalyticsLogger.logEvent("effects_click", MapsKt.mapOf(new Pair("effects_type", "frame")));
            AnalyticsLogger.logEvent("frame_click", kotlin.collections.MapsKt.mapOf(new Pair("item_name", frameEffectData.name), new Pair("type", frameEffectData.parentType)));
            this.owner.selectedFrameName = frameEffectData.name;
            // The name, not the parent type, decides this branch. An entry named "Color" is
            // applied at once with the source tag "user_click".
            if (Intrinsics.areEqual((Object) frameEffectData.name, (Object) "Color")) {
                FrameDetailFragment.applyFrame(this.owner, frameEffectData, "user_click");
            } else {
                // Items with parOrder 1 also get a first-item event that carries their itemOrder.
                if (frameEffectData.parOrder == 1) {
                    AnalyticsLogger.logEvent("frame_1st_item_click", kotlin.collections.MapsKt.mapOf(new Pair("name", frameEffectData.name), new Pair("type", frameEffectData.parentType), new Pair("itemOrder", String.valueOf(frameEffectData.itemOrder))));
                }
                FrameDetailFragment frameDetailFragment = this.owner;
                androidx.fragment.app.FragmentActivity requireActivity = frameDetailFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                frameEffectData.handleClick(requireActivity);
            }
        }
        // Returns false for every tap, including header rows and non-frame items.
        return false;
    }
}
