/*
 * Reacts to a Boolean LiveData on the filter list. True strips the native ads from the list
 * adapter and redraws the list; false asks the fragment to place ads again through
 * updateAdPlacement.
 */
package app.filter.editor;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.filter.FilterEditorListFragment;

import kotlin.jvm.internal.Intrinsics;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class FilterListObserver implements Observer {
    public final FilterEditorListFragment fragment;

    public FilterListObserver(FilterEditorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value fails the check below and throws.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool) {
            MoPubRecyclerAdapter moPubRecyclerAdapter = this.fragment.nativeAdAdapter;
            if (moPubRecyclerAdapter != null) {
                // The same adapter is notified afterwards, so the list rebinds without the removed
                // ad rows.
                moPubRecyclerAdapter.clearAds();
            }
            RecyclerView.Adapter adapter = this.fragment.nativeAdAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        // Reached only when the value is false.
        this.fragment.updateAdPlacement();
    }
}
