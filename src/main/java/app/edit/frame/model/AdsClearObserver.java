/*
 * Observes a boolean for FrameDetailFragment. True strips the ads from the fragment's native ad
 * adapter and refreshes the list. False makes the fragment reload its ads.
 */
package app.edit.frame.model;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class AdsClearObserver implements androidx.lifecycle.Observer {
    public final FrameDetailFragment owner;

    public AdsClearObserver(FrameDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object it) {
        // A null value fails the check below with a NullPointerException before it is unboxed.
        Boolean shouldClearAds = (Boolean) it;
        Intrinsics.checkNotNullExpressionValue(shouldClearAds, "it");
        if (shouldClearAds) {
            MoPubRecyclerAdapter moPubRecyclerAdapter = owner.nativeAdAdapter;
            if (moPubRecyclerAdapter != null) {
                moPubRecyclerAdapter.clearAds();
            }
            // Refreshing after clearAds makes the RecyclerView rebind without the removed ad
            // slots.
            RecyclerView.Adapter gVar = this.owner.nativeAdAdapter;
            if (gVar != null) {
                gVar.notifyDataSetChanged();
            }
        } else {
            FrameDetailFragment.reloadAds(owner);
        }
    }
}
