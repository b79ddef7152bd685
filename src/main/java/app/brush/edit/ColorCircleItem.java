/*
 * A list item for one color swatch. Binding tints the first image with the swatch color and shows
 * the second image only when the adapter reports position modulo colorCount as selected. Views
 * come from the item_circle_color layout through a BindingViewHolder.
 */
package app.brush.edit;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoImageBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import androidx.core.widget.ImageViewCompat;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class ColorCircleItem extends AbstractFlexibleItem<RecyclerView.ViewHolder> {

    public final int color;
    /**
     * Divisor for the adapter position in bindViewHolder, so it must not be zero; with 10 colors,
     * position 23 checks the selection of position 3.
     */
    public final int colorCount;

    public ColorCircleItem(int color, int colorCount) {
        this.color = color;
        this.colorCount = colorCount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_circle_color;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }


    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        BindingViewHolder viewHolder=(BindingViewHolder)holder;
        Intrinsics.checkNotNull(viewHolder);
        TwoImageBinding binding=(TwoImageBinding)viewHolder.binding;
        ImageViewCompat.setImageTintList(binding.firstImage, ColorStateList.valueOf(color));
        // With a null adapter the swatch is shown as unselected.
        boolean selected = adapter != null ? adapter.isSelected(position % colorCount) : false;
        ImageView secondImage= binding.secondImage;
        Intrinsics.checkNotNullExpressionValue(secondImage, "dataBinding.imgSelected");
        // INVISIBLE rather than GONE keeps the marker's layout space, so the swatch does not shift
        // when selection changes.
        secondImage.setVisibility(!selected ? View.INVISIBLE: View.VISIBLE);

    }

    @Override
    public boolean equals(Object o) {
        // Equal only to itself, so no item is ever reported equal to another.
        return this == o;
    }
}
