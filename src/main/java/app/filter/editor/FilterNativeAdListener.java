/*
 * Native-ad callbacks for the filter list. When a row is bound, it logs one ad opportunity for
 * that position, but only for rows the native-ad adapter reports as ads. The fragment's
 * pendingItems records positions already counted. Shown ads are only logged at debug level.
 */
package app.filter.editor;

import android.util.Log;

import com.elmerio.photoeditor.edit.ui.filter.FilterEditorListFragment;

import ad.logging.AdLogger;

import ad.manager.NativeAdListenerAdapter;

import kotlin.jvm.internal.Reflection;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class FilterNativeAdListener extends NativeAdListenerAdapter {
    public final FilterEditorListFragment fragment;

    public FilterNativeAdListener(FilterEditorListFragment filterEditorListFragment) {
        this.fragment = filterEditorListFragment;
    }

    @Override // ad.manager.NativeAdListenerAdapter
    public void onAdBindView(int i) {
        // Binding the same position again, for example after scrolling back, logs nothing.
        if (!this.fragment.pendingItems.contains(Integer.valueOf(i))) {
            MoPubRecyclerAdapter moPubRecyclerAdapter = this.fragment.nativeAdAdapter;
            if (moPubRecyclerAdapter != null && moPubRecyclerAdapter.isAd(i)) {
                AdLogger.INSTANCE.logAdChance("Native_Filter_Feed", kotlin.collections.MapsKt.emptyMap());
                // Added only after logging and only for ad rows, so non-ad positions are checked
                // again on each bind.
                this.fragment.pendingItems.add(Integer.valueOf(i));
            }
        }
    }

    @Override // ad.manager.NativeAdListenerAdapter
    public void onAdShown(int i) {
        Log.d(Reflection.getOrCreateKotlinClass(FilterEditorListFragment.class).getSimpleName(), "onAdShown: ");
    }
}
