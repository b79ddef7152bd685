/*
 * FlexibleAdapter list row that shows one color swatch from a TextColorDataItem. The adapter
 * builds the row through getLayoutRes and createViewHolder. It then calls bindViewHolder, which
 * paints the swatch, toggles the corner image for one specific color value and shows the selection
 * border when the adapter's selected positions include this row.
 */
package app.editor.text.item;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ColorItemBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import photoeditor.collage.maker.photo.editor.R;

public final class TextColorItem extends AbstractFlexibleItem {
    public final TextColorDataItem dataItem;

    public final TextColorDataItem getColorData() {
        return this.dataItem;
    }

    public TextColorItem(TextColorDataItem dataItem) {
        Intrinsics.checkNotNullParameter(dataItem, "dataItem");
        this.dataItem = dataItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.editor_item_text_color;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // Both arguments are required; a null view or adapter throws here rather than inside the
        // holder.
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast assumes the holder was made by createViewHolder above.
        ColorItemBinding binding = (ColorItemBinding) ((BindingViewHolder) holder).binding;
        binding.setColorItem(this.dataItem);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // dataItem.color must use a format Android accepts.
        binding.colorImageView.setBackgroundColor(Color.parseColor(this.dataItem.color));
        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous bind left.
        if (Color.parseColor(this.dataItem.color) == -16777216) {
            ImageView blackCorner = binding.bgBlackCorner;
            Intrinsics.checkNotNullExpressionValue(blackCorner, "holder.dataBinding.bgBlackCorner");
            blackCorner.setVisibility(View.VISIBLE);
        } else {
            ImageView blackCorner = binding.bgBlackCorner;
            Intrinsics.checkNotNullExpressionValue(blackCorner, "holder.dataBinding.bgBlackCorner");
            blackCorner.setVisibility(View.GONE);
        }
        // Selection is looked up by adapter position, not by item, so the border follows whichever
        // row sits at a selected index.
        if (adapter.getSelectedPositionsAsSet().contains(Integer.valueOf(position))) {
            ImageView selectBorder = binding.bgSelect;
            Intrinsics.checkNotNullExpressionValue(selectBorder, "holder.dataBinding.bgSelect");
            selectBorder.setVisibility(View.VISIBLE);
            return;
        }
        ImageView selectBorder = binding.bgSelect;
        Intrinsics.checkNotNullExpressionValue(selectBorder, "holder.dataBinding.bgSelect");
        selectBorder.setVisibility(View.GONE);
    }

    @Override
    public boolean equals(Object other) {
        // Uses identity only and keeps Object's hashCode, so two rows with the same color stay
        // distinct entries to the adapter.
        return this == other;
    }
}
