/*
 * Adapter item for one settings row. It declares the setting_item layout, wraps inflated views in
 * a BindingViewHolder, and on binding hands its SettingDataItem to the row's data binding as the
 * content model.
 */
package app.settings.item;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import app.databinding.SettingItemBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingItem extends AbstractFlexibleItem<BindingViewHolder> {
    public final SettingDataItem settingDataItem;

    public SettingItem(SettingDataItem settingDataItem) {
        Intrinsics.checkNotNullParameter(settingDataItem, "settingDataItem");
        this.settingDataItem = settingDataItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.setting_item;
    }

    @Override
    public BindingViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    /**
     * Payloads are ignored, so partial-update notifications rebind the whole model. The holder's
     * binding must be a SettingItemBinding, or the cast throws.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BindingViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter((BindingViewHolder) holder, "holder");
        ((SettingItemBinding) ((BindingViewHolder) holder).binding).setContentModel(this.settingDataItem);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by identity, so two items wrapping equal SettingDataItems are still distinct
        // to the adapter.
        return this == obj;
    }
}
