/*
 * Base for list items whose rows use a data-binding layout. Each subclass supplies a layout and a
 * bind step, while this class builds the shared BindingViewHolder that exposes the binding to
 * them.
 */
package app.editor.adapter2;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class DataBindingItem<B extends ViewDataBinding> extends AbstractFlexibleItem<BindingViewHolder<B>> {

    @Override
    public BindingViewHolder<B> createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    /**
     * Equal only to itself.
     */
    @Override
    public boolean equals(Object o) {
        // Lookups that rely on equals, such as List.indexOf, therefore find only this exact
        // instance and never a new item built from the same data.
        return this == o;
    }

}
