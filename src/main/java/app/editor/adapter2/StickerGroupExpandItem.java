/*
 * An expandable header for one EffectGroup. It builds its own ExpandableViewHolder, writes the
 * group's name and item count into two text views, and compares by identity. Because it is not
 * selectable, the adapter's selection never includes it.
 */
package app.editor.adapter2;

import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoTextBinding;
import app.editor.adapter.ExpandableViewHolder;
import app.editor.menu.EffectGroup;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerGroupExpandItem extends AbstractExpandableItem {

    public final EffectGroup data;


    public StickerGroupExpandItem(EffectGroup data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        // Turning selection off here keeps the adapter's selection toggles from marking this
        // header.
        setSelectable(false);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.sticker_group_expand_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        // DataBindingItem subclasses share BindingViewHolder, but this header builds an
        // ExpandableViewHolder, and bindViewHolder casts the holder back to that type.
        return new ExpandableViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int i, List list) {
        TwoTextBinding dataBinding = ((ExpandableViewHolder)holder) != null ? (TwoTextBinding)((ExpandableViewHolder)holder).binding : null;
        Intrinsics.checkNotNull(dataBinding);
        TextView titleView = dataBinding.secondText;
        Intrinsics.checkNotNullExpressionValue(titleView, "dataBinding.tvTitle");
        titleView.setText(this.data.name);
        TextView contentView = dataBinding.firstText;
        Intrinsics.checkNotNullExpressionValue(contentView, "dataBinding.tvContent");
        StringBuilder stringBuilder = new StringBuilder();
        // The count is read from data.items at bind time. The editor_text_stickers string follows
        // it directly, with no separator added here, so 12 items give "12" followed by that
        // string.
        stringBuilder.append(this.data.items.size());
        Intrinsics.checkNotNullExpressionValue(holder.itemView, "holder.itemView");
        stringBuilder.append(holder.itemView.getContext().getString(R.string.editor_text_stickers));
        contentView.setText(stringBuilder.toString());
    }

    @Override
    public boolean equals(Object o) {
        // Two headers for the same group are still different items.
        return this == o;
    }

}
