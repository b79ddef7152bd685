package app.editor.adapter2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for items shown through a BindingViewHolder; subclasses add a layout id and bind step.
 */
public abstract class DataBindingItem<B extends ViewDataBinding> extends m.a.b.m.b<BindingViewHolder<B>> {

    @Override
    public BindingViewHolder<B> a(View view, m.a.b.b<m.a.b.m.e<RecyclerView.ViewHolder>> adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    /**
     * Always false, so no item equals another, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        return false;
    }

}
