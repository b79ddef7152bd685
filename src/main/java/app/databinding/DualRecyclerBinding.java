/*
 * Declares a binding over two lists and a divider image. The concrete subclass implements
 * setAdapter and is the only writer of mRecyclerAdapter, which getAdapter reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.state.StickerDetailFragment;

/**
 * Base for a layout with two RecyclerViews and a divider image. mRecyclerAdapter holds the bound
 * StickerDetailFragment.
 */
public abstract class DualRecyclerBinding extends ViewDataBinding {

    public StickerDetailFragment mRecyclerAdapter;

    @NonNull
    public final RecyclerView groupRecyclerView;
    @NonNull
    public final ImageView divider;
    @NonNull
    public final RecyclerView itemRecyclerView;

    public DualRecyclerBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") FrameLayout layout, RecyclerView detailRecycler,
            ImageView divider, RecyclerView subLayout) {
        super(component, root, localFieldCount);
        // The detailRecycler argument becomes groupRecyclerView and subLayout becomes
        // itemRecyclerView, so call sites use the field names rather than the constructor's
        // parameter order.
        this.groupRecyclerView = detailRecycler;
        this.divider = divider;
        this.itemRecyclerView = subLayout;
    }

    public abstract void setAdapter(@Nullable StickerDetailFragment adapter);

    @Nullable
    public StickerDetailFragment getAdapter() {
        return mRecyclerAdapter;
    }
}
