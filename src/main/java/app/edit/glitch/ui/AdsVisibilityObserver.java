/*
 * Reacts to a boolean observable on the glitch list screen: true clears every ad from the
 * fragment's ad adapter, and false asks the fragment to recompute where native ads are placed.
 */
package app.edit.glitch.ui;

import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment;

import androidx.lifecycle.Observer;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AdsVisibilityObserver implements Observer<Boolean> {
    public final GlitchEditorListFragment fragment;

    public AdsVisibilityObserver(GlitchEditorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            MoPubRecyclerAdapter mopub_adapter = fragment.mopubAdapter;
            // The ad adapter can still be null at this point, and then clearing is skipped.
            if (mopub_adapter != null) {
                mopub_adapter.clearAds();
            }
        } else {
            fragment.updateNativeAdPlacement();
        }
    }
}
