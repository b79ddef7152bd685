/*
 * Provides a RecyclerView holder for FlexibleAdapter that binds the item view with data binding
 * once, at construction. It keeps that binding typed as T so that bind code reaches views through
 * it without looking them up again.
 */
package app.editor.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder<T extends ViewDataBinding> extends FlexibleViewHolder {

    /**
     * Never null after construction, because the check in the constructor throws if bind yields
     * null.
     */
    public final T binding;

    // bit 4 of defaultsMask means fastScroller takes its default (false)
    public BindingViewHolder(View view, FlexibleAdapter adapter, boolean fastScroller, int defaultsMask) {
        // For example, mask 4 with fastScroller true still passes false, while mask 0 passes the
        // given fastScroller through.
        super(view, adapter, (defaultsMask & 4) != 0 ? false : fastScroller);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        ViewDataBinding viewBinding = DataBindingUtil.bind(view);
        Intrinsics.checkNotNull(viewBinding);
        // This cast is unchecked: T must match the binding class generated for the view's layout,
        // or later casts of binding fail.
        binding = (T) viewBinding;
    }
}
