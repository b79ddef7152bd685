package app.ui.personalcenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.databinding.RoundCardBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import m.a.b.m.b;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.j_2;

/**
 * binds item_personal_center cells; each holder is made square at one third of the screen width
 * left after 48dp of spacing
 */
public final class PersonalCenterItemBinder extends b {
    @Override
    public int a() {
        return R.layout.item_personal_center;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

    @Override
    public void a(m.a.b.b adapter, RecyclerView.ViewHolder holder, int position, List list) {
        j_2.c(adapter, "adapter");
        j_2.c(holder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder a(View view, m.a.b.b adapter) {
        j_2.a(view);
        j_2.a(adapter);
        BindingViewHolder bindingViewHolder = new BindingViewHolder(view, adapter, false, 4);
        ViewGroup container = ((RoundCardBinding) bindingViewHolder.dataBinding).rootLayout;
        j_2.b(container, "viewHolder.dataBinding.container");
        // width and height use the same formula, which keeps the card square; e.g. a 1080px screen
        // at density 3 gives (1080 - 144) / 3 = 312px, with integer division dropping any
        // remainder
        container.getLayoutParams().width = (ScreenUtils.instance.getScreenWidth() - ScreenUtils.dpToPx(48.0f)) / 3;
        ViewGroup container2 = ((RoundCardBinding) bindingViewHolder.dataBinding).rootLayout;
        j_2.b(container2, "viewHolder.dataBinding.container");
        container2.getLayoutParams().height = (ScreenUtils.instance.getScreenWidth() - ScreenUtils.dpToPx(48.0f)) / 3;
        return bindingViewHolder;
    }
}
