package app.editor.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import r.z.c.j_2;

public final class BindingViewHolder<T extends ViewDataBinding> extends m.a.c.b {

    public final T binding;

    // bit 4 of defaultsMask means fastScroller takes its default (false)
    public BindingViewHolder(View view, m.a.b.b adapter, boolean fastScroller, int defaultsMask) {
        super(view, adapter, (defaultsMask & 4) != 0 ? false : fastScroller);
        j_2.c(view, "view");
        j_2.c(adapter, "adapter");
        // The view must already carry a data binding. The cast to T is unchecked, so a wrong T
        // fails only where the binding is used.
        ViewDataBinding viewBinding = k.n.g.a(view);
        j_2.a(viewBinding);
        binding = (T) viewBinding;
    }
}
