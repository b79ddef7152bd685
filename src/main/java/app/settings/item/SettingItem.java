package app.settings.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContentItemBinding2;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.j_2;

/**
 * A list entry that shows one SettingDataItem using the setting_item layout.
 */
public final class SettingItem extends m.a.b.m.b {
    public final SettingDataItem settingDataItem;

    public SettingItem(SettingDataItem settingDataItem) {
        j_2.c(settingDataItem, "settingDataItem");
        this.settingDataItem = settingDataItem;
    }

    @Override
    public int a() {
        return R.layout.setting_item;
    }

    /**
     * Every call builds a new BindingViewHolder around the inflated view.
     */
    @Override
    public RecyclerView.c0 a(View view, m.a.b.b adapter) {
        j_2.a((Object) view);
        j_2.a((Object) adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    /**
     * Position and payloads are ignored. Each bind hands the whole data item to the row binding.
     */
    @Override
    public void a(m.a.b.b adapter, RecyclerView.c0 holder, int position, List payloads) {
        j_2.c((BindingViewHolder) holder, "holder");
        ((ContentItemBinding2) ((BindingViewHolder) holder).binding).setContentModel(this.settingDataItem);
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
