package app.settings.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.j_2;

/**
 * A list entry for the sign row. It carries no data, so binding only checks the holder.
 */
public final class SettingSignItem extends m.a.b.m.b {
    @Override
    public int a() {
        return R.layout.setting_sign_item;
    }

    @Override
    public RecyclerView.c0 a(View view, m.a.b.b adapter) {
        j_2.a((Object) view);
        j_2.a((Object) adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    /**
     * Nothing is bound, because the layout shows fixed content.
     */
    @Override
    public void a(m.a.b.b adapter, RecyclerView.c0 holder, int position, List payloads) {
        j_2.c((BindingViewHolder) holder, "holder");
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
