/*
 * Counts ad opportunities in the glitch list. When a bound position is an ad slot that is not yet
 * recorded, it logs one ad chance under the feed name and remembers the position in the fragment's
 * pendingItems. Rebinding the same slot while scrolling therefore logs nothing further.
 */
package app.edit.glitch.ui;

import android.util.Log;

import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment;

import ad.logging.AdLogger;
import ad.manager.NativeAdListenerAdapter;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;



public final class GlitchAdListener extends NativeAdListenerAdapter {
    public final GlitchEditorListFragment fragment;

    public GlitchAdListener(GlitchEditorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdBindView(int position) {
        int pos = position;

        GlitchEditorListFragment fragment = this.fragment;
        if (!fragment.pendingItems.contains(pos)) {
            MoPubRecyclerAdapter mopub_adapter = fragment.mopubAdapter;
            if (mopub_adapter != null && mopub_adapter.isAd(pos)) {
                // second argument takes its default value (mask 2)
                AdLogger.INSTANCE.logAdChance("Native_Glitch_Feed", kotlin.collections.MapsKt.emptyMap());
                fragment.pendingItems.add(pos);
            }
        }

    }

    @Override
    public void onAdShown(int position) {
        // Writes a debug log entry only; no state changes when an ad is shown.
        Log.d(GlitchEditorListFragment.class.getSimpleName(), "onAdShown: ");

    }
}
