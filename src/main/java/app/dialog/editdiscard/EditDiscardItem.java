/*
 * A list row for a FlexibleAdapter that shows one text choice. The adapter inflates the item
 * layout and wraps it in a binding-backed view holder. On each bind the row gets its text, and its
 * selected state and text colour follow whether the adapter's selected positions include this
 * row's position.
 */
package app.dialog.editdiscard;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitleBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;


import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditDiscardItem extends AbstractFlexibleItem {
    public String text;

    public EditDiscardItem(String item) {
        super();
        Intrinsics.checkNotNullParameter(item, "item");
        this.text = item;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity, so two items with the same text are still distinct entries for
        // the adapter.
        return this == other;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_edit_discard;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter sectionedAdapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(sectionedAdapter);
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder viewHolder, int i, List payloads) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = ((TitleBinding) holder.binding).titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.dataBinding.tvContent");
        textView.setText(this.text);
        Intrinsics.checkNotNull(sectionedAdapter);
        // Selection is read from the adapter at bind time. A row changes look only when it is
        // bound again after its selection changes.
        boolean isItemSelected = sectionedAdapter.getSelectedPositionsAsSet().contains(i);
        TextView textView2 = ((TitleBinding) holder.binding).titleView;
        Intrinsics.checkNotNullExpressionValue(textView2, "holder.dataBinding.tvContent");
        // A selected row is marked selected and gets white text (#FFFFFF). Any other row gets dark
        // text (#141414).
        textView2.setSelected(isItemSelected);
        ((TitleBinding) holder.binding).titleView.setTextColor(isItemSelected ^ true ? Color.parseColor("#141414") : Color.parseColor("#FFFFFF"));
    }
}
