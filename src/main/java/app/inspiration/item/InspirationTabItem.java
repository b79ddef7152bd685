/*
 * Flexible-adapter item for one inspiration tab label. Binding writes the element name, then
 * styles the text by the adapter's selection: white, plus the tag background when the item's own
 * _selected flag is also set, or the not-chosen colour and no background otherwise. _selected
 * comes from the constructor, subject to the default mask, and can change through setSelected.
 */
package app.inspiration.item;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleTextBinding;
import app.template.ElementItems;
import app.editor.adapter.BindingViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

public final class InspirationTabItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    public final ElementItems data;
    /**
     * Set independently of the adapter's selection; both must be true for the tag background.
     */
    public boolean _selected;


    /**
     * Example: defaultsMask 2 or 3 forces _selected to false, while 0 or 1 keeps the passed value.
     */
    public InspirationTabItem(ElementItems data, boolean _selected, int defaultsMask) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        // bit 2 of the mask means the selected flag falls back to false
        this._selected = (defaultsMask & 2) != 0 ? false : _selected;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_editor_inspiration_tab;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
        Intrinsics.checkNotNull(itemView);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder(itemView, adapter, false, 4);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
            RecyclerView.ViewHolder vh,
            int position,
            List payloads) {
        BindingViewHolder holder = (BindingViewHolder) vh;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(vh, "holder");
        // The text is set on every bind, including partial ones, since payloads are not read.
        TextView tabView = ((SingleTextBinding) holder.binding).tvTab;
        Intrinsics.checkNotNullExpressionValue(tabView, "holder.dataBinding.tvTab");
        tabView.setText(this.data.elementName);
        Log.d("InspirationTabItem", "bindViewHolder: " + this._selected);
        // Selected positions get white text (-1). The tag background is applied only if _selected is
        // also true.
        if (adapter.isSelected(position)) {
            ((SingleTextBinding) holder.binding).tvTab.setTextColor(-1);
            if (this._selected) {
                ((SingleTextBinding) holder.binding).tvTab.setBackgroundResource(
                        R.drawable.bg_template_tag_item);
                return;
            }
        } else {
            TextView binding = ((SingleTextBinding) holder.binding).tvTab;
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            Context context = itemView.getContext();
            // The colour is resolved through the item view's context, and background resource 0
            // clears any tag background left on a recycled holder.
            binding.setTextColor(ContextCompat.getColor(context, R.color.item_not_choose));
            ((SingleTextBinding) holder.binding).tvTab.setBackgroundResource(0);
        }
    }

    @Override
    public boolean equals(Object that) {
        return this == that;
    }

    /**
     * Only updates the field; the view changes on the next bind of this item.
     */
    public final void setSelected(boolean value) {
        this._selected = value;
    }
}
