/*
 * Receives native ad callbacks for FrameDetailFragment's feed. It logs one ad-chance event per ad
 * position and remembers the logged positions in the fragment's pendingAdPositions.
 */
package app.edit.frame.model;

import android.util.Log;

import ad.logging.AdLogger;
import ad.manager.NativeAdListenerAdapter;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class FrameAdListener extends NativeAdListenerAdapter {
    public final FrameDetailFragment owner;

    public FrameAdListener(FrameDetailFragment frameDetailFragment) {
        this.owner = frameDetailFragment;
    }

    @Override // ad.manager.NativeAdListenerAdapter
    public void onAdBindView(int i) {
        // Positions already recorded are skipped, so rebinding the same ad slot does not log
        // again. Positions that are not ads are never recorded and are checked again on each bind.
        if (!this.owner.pendingAdPositions.contains(i)) {
            MoPubRecyclerAdapter moPubRecyclerAdapter = this.owner.nativeAdAdapter;
            if (moPubRecyclerAdapter != null && moPubRecyclerAdapter.isAd(i)) {
                AdLogger.INSTANCE.logAdChance("Native_Frames_Feed", kotlin.collections.MapsKt.emptyMap());
                this.owner.pendingAdPositions.add(Integer.valueOf(i));
            }
        }
    }

    @Override // ad.manager.NativeAdListenerAdapter
    public void onAdShown(int i) {
        Log.d(FrameDetailFragment.class.getSimpleName(), "onAdShown: ");
    }
}
