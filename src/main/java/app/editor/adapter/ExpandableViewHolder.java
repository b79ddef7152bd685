/*
 * Provides a FlexibleAdapter holder for expandable rows: it binds its view with data binding and
 * drives the adapter's expand and collapse on click, long click and action-state changes. Clicks
 * and long clicks act only on enabled items. expandAndScroll collapses the row and scrolls back to
 * it if the view's x or y is negative. Each override does its own work before calling the
 * FlexibleViewHolder version.
 */
package app.editor.adapter;

import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExpandableViewHolder extends FlexibleViewHolder {

    public final ViewDataBinding binding;

    public ExpandableViewHolder(View view, FlexibleAdapter<?> adapter) {
        super(view, adapter);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        ViewDataBinding viewBinding = DataBindingUtil.bind(view);
        Intrinsics.checkNotNull(viewBinding);
        binding = viewBinding;
    }

    /** Whether the item at this adapter position takes clicks. */
    private boolean isEnabled(int position) {
        // getItem returns null for a position outside the list, such as -1 after removal, and that
        // case counts as disabled.
        IFlexible item = mAdapter.getItem(position);
        return item != null && item.isEnabled();
    }

    public void expandAndScroll(int position) {
        // Collapses the row at the given position first, then checks whether its view still sits
        // inside the list.
        mAdapter.collapse(position, false);
        // bring the item back into view when it lies partly off-screen
        if (itemView.getX() < 0.0F || itemView.getY() < 0.0F) {
            mAdapter.getRecyclerView().scrollToPosition(position);
        }
    }

    @Override
    public void onActionStateChanged(int positionStart, int itemCount) {
        // Runs before super.onActionStateChanged, with the range start as the position.
        if (mAdapter.isExpanded(getFlexibleAdapterPosition())) {
            expandAndScroll(positionStart);
        }
        super.onActionStateChanged(positionStart, itemCount);
    }

    @Override
    public void onClick(View view) {
        // Three cases: an expanded row collapses, a collapsed unselected row expands, and a
        // collapsed selected row is left as it is.
        if (isEnabled(getFlexibleAdapterPosition())) {
            int position = getFlexibleAdapterPosition();
            if (mAdapter.isExpanded(position)) {
                expandAndScroll(position);
            } else if (!mAdapter.isSelected(position)) {
                // The adapter inserts the parent's sub items right after it and marks it expanded.
                mAdapter.expand(position);
            }
        }
        // The base click handling runs even for disabled items, because this call sits outside the
        // enabled check.
        super.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        // A long click on an enabled row goes through expandAndScroll whether or not the row is
        // expanded; the return value comes from the base holder.
        int position = getFlexibleAdapterPosition();
        if (isEnabled(position)) {
            expandAndScroll(position);
        }
        return super.onLongClick(view);
    }
}
