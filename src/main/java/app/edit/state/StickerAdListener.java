/*
 * Native ad callbacks for the sticker detail feed. When an ad is bound at a position, it logs an
 * ad-chance event once for that position.
 */
package app.edit.state;

import android.util.Log;

import ad.logging.AdLogger;
import ad.manager.NativeAdListenerAdapter;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class StickerAdListener extends NativeAdListenerAdapter {
    public final StickerDetailFragment fragment;

    public StickerAdListener(StickerDetailFragment stickerDetailFragment) {
        super();
        this.fragment = stickerDetailFragment;
    }

    @Override
    public void onAdBindView(int i) {
        MoPubRecyclerAdapter moPubRecyclerAdapter;
        StickerDetailFragment stickerDetailFragment = this.fragment;
        // Report each ad position only once.
        if (!stickerDetailFragment.shownAdPositions.contains(Integer.valueOf(i)) && (moPubRecyclerAdapter = stickerDetailFragment.adRecyclerAdapter) != null && moPubRecyclerAdapter.isAd(i)) {
            Log.d("StickerDetailFragment", "reportChanceEvent: " + i);
            // The event carries an empty parameter map under the Native_Sticker_Feed placement
            // name.
            AdLogger.INSTANCE.logAdChance("Native_Sticker_Feed", kotlin.collections.MapsKt.emptyMap());
            // Adding the position after logging is what makes a later rebind of the same position
            // skip this block.
            stickerDetailFragment.shownAdPositions.add(Integer.valueOf(i));
        }
    }

    @Override
    public void onAdShown(int i) {
        // Only writes a debug log; nothing else is tracked when an ad is shown.
        Log.d(StickerDetailFragment.class.getSimpleName(), "onAdShown: ");
    }
}
