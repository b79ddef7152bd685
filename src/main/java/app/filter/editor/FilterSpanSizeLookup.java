/*
 * Span sizes for the filter grid: ad rows and any row that is not a FilterItem take 2 spans, and
 * each FilterItem takes 1.
 */
package app.filter.editor;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elmerio.photoeditor.edit.ui.filter.FilterEditorListFragment;

import editor.filter.binding.FilterItem;

import eu.davidea.flexibleadapter.items.IFlexible;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class FilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FilterEditorListFragment fragment;

    public FilterSpanSizeLookup(FilterEditorListFragment filterEditorListFragment) {
        this.fragment = filterEditorListFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        MoPubRecyclerAdapter moPubRecyclerAdapter = this.fragment.nativeAdAdapter;
        // Checked first, using the list position that still counts ads.
        if (moPubRecyclerAdapter != null && moPubRecyclerAdapter.isAd(i)) {
            return 2;
        }
        FilterEditorListFragment filterEditorListFragment = this.fragment;
        // Other rows are looked up by their position without ads; a null item also takes 2 spans.
        IFlexible item = filterEditorListFragment.itemAdapter.getItem(filterEditorListFragment.getOriginalPosition(i));
        if (item == null || !(item instanceof FilterItem)) {
            return 2;
        }
        return 1;
    }
}
