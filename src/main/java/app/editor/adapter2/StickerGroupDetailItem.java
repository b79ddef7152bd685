/*
 * A list item that shows one EffectGroup's preview image, with a divider that marks selection. On
 * bind it loads previewUri through ImageBindings and shows the divider only when the adapter has
 * this position selected. A change in selection therefore shows on screen only after a rebind.
 */
package app.editor.adapter2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StickerGroupDetailItemBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.menu.EffectGroup;


import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerGroupDetailItem extends DataBindingItem {

    public final EffectGroup data;

    public StickerGroupDetailItem(EffectGroup data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.sticker_group_detail_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int i, List list) {
        // The holder must be the BindingViewHolder that DataBindingItem builds for
        // sticker_group_detail_item. A null holder or binding makes checkNotNull throw.
        StickerGroupDetailItemBinding binding = ((BindingViewHolder)holder) != null ? (StickerGroupDetailItemBinding)((BindingViewHolder)holder).binding : null;
        Intrinsics.checkNotNull(binding);
        ImageView imageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "dataBinding.imgSticker");
        ImageBindings.loadImage(imageView, this.data.previewUri);
        // A null adapter means not selected; otherwise the adapter's getSelectedPositionsAsSet() must hold it.
        boolean isSelected = adapter != null && adapter.getSelectedPositionsAsSet().contains(i);
        View view = binding.divider;
        Intrinsics.checkNotNullExpressionValue(view, "dataBinding.selectView");
        // 0 is View.VISIBLE and 8 is View.GONE, so in an unselected row the divider takes no
        // space.
        view.setVisibility(isSelected ? 0 : 8);
    }

}
