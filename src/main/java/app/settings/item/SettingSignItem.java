/*
 * Adapter item that shows the static setting_sign_item layout; it wraps views in a
 * BindingViewHolder but binds no data.
 */
package app.settings.item;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingSignItem extends AbstractFlexibleItem<BindingViewHolder> {
    @Override
    public int getLayoutRes() {
        return R.layout.setting_sign_item;
    }

    @Override
    public BindingViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    /**
     * Nothing is bound beyond the null check, so the row's content comes entirely from its layout.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BindingViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter((BindingViewHolder) holder, "holder");
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by identity, so each instance counts as a separate item in the adapter.
        return this == obj;
    }
}
