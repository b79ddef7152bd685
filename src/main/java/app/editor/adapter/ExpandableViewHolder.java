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

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Holder that expands an expandable parent on click by inserting its sub items right after it.
 */
public final class ExpandableViewHolder extends FlexibleViewHolder {

    public final ViewDataBinding binding;

    public ExpandableViewHolder(View view, FlexibleAdapter<?> adapter) {
        super(view, adapter);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        ViewDataBinding viewBinding = k.n.g.a(view);
        Intrinsics.checkNotNull(viewBinding);
        binding = viewBinding;
    }

    /**
     * The scroll happens only when the item view has a negative x or y.
     */
    public void expandAndScroll(int position) {
        c.a(position, false);
        // bring the item back into view when it lies partly off-screen
        if (itemView.getX() < 0.0F || itemView.getY() < 0.0F) {
            c.c().scrollToPosition(position);
        }
    }

    @Override
    public void a(int positionStart, int itemCount) {
        // Runs before super.a, with the range start as the position.
        if (c.j(b())) {
            expandAndScroll(positionStart);
        }
        super.a(positionStart, itemCount);
    }

    @Override
    public void onClick(View view) {
        if (c.k(b())) {
            int position = b();
            if (c.j(position)) {
                expandAndScroll(position);
            } else if (!c.c(position)) {
                FlexibleAdapter adapter = c;
                IFlexible item = adapter.h(position);
                if (item instanceof IExpandable) {
                    IExpandable expandableItem = (IExpandable) item;
                    if (!adapter.a(expandableItem)) {
                        AbstractExpandableItem expandable = (AbstractExpandableItem) expandableItem;
                        // A parent with no sub items is marked collapsed, so it is never left
                        // flagged as expanded.
                        expandable.f = false;
                        adapter.a_4.e("No subItems to Expand on position %s expanded %s", position, expandable.f);
                    } else {
                        m.a.b.n.b logger = adapter.a_4;
                        Object[] logArgs = new Object[3];
                        logArgs[0] = position;
                        AbstractExpandableItem expandable = (AbstractExpandableItem) expandableItem;
                        logArgs[1] = expandable.f;
                        logArgs[2] = adapter.l0;
                        logger.d("Request to Expand on position=%s expanded=%s anyParentSelected=%s", logArgs);
                        // Only a collapsed parent expands, and only when the flag logged as
                        // anyParentSelected is false or g0 is non-negative.
                        if (!expandable.f && (!adapter.l0 || adapter.g0 >= 0)) {
                            if (adapter.i0) {
                                int minLevel = adapter.f0;
                                if (adapter.a(0, adapter.u, minLevel) > 0) {
                                    // After a positive result the list may have changed, so the
                                    // parent's index is looked up again from the item.
                                    position = adapter.d(item);
                                }
                            }
                            List subItems = adapter.a(expandableItem, true);
                            List items = adapter.u;
                            // Sub items go directly after the parent. For example, a parent at 3
                            // with 2 sub items fills rows 4 and 5.
                            int insertPosition = position + 1;
                            items.addAll(insertPosition, subItems);
                            int size = subItems.size();
                            // Set before notifying, so the rebound rows see the parent as
                            // expanded.
                            expandable.f = true;
                            if (adapter.h0) {
                                // Posted to the main looper with a 150 ms delay, after the insert
                                // is notified below.
                                new Handler(Looper.getMainLooper(), new m.a.b.c(adapter, position, size))
                                        .sendMessageDelayed(Message.obtain(adapter.F), 150L);
                            }
                            // Must cover exactly the range added to items above.
                            adapter.notifyItemRangeInserted(insertPosition, size);
                            if (adapter.N) {
                                int offset = 0;
                                // Offset grows by one per sub item, plus one when the call returns
                                // true. With two sub items and true for the first, the second is
                                // checked at position + 3.
                                for (IFlexible subItem : (List<IFlexible>) subItems) {
                                    offset++;
                                    if (adapter.a(position + offset, subItem, false)) {
                                        offset++;
                                    }
                                }
                            }
                            // The second call runs only when the first returns false.
                            if (!adapter.b(adapter.L, expandableItem)) {
                                adapter.b(adapter.M, expandableItem);
                            }
                            adapter.a_4.d("%s %s subItems on position=%s", "Expanded", size, position);
                        }
                    }
                }
            }
        }
        // Runs on every click, whether or not anything expanded.
        super.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = b();
        if (c.k(position)) {
            // A long click that passes the check expands and scrolls before the default handling
            // runs.
            expandAndScroll(position);
        }
        return super.onLongClick(view);
    }
}
