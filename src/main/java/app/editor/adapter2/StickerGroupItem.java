/*
 * A list item that shows only the preview image of one EffectGroup, loaded through ImageBindings
 * on each bind. Unlike the detail item, it shows no selection state.
 */
package app.editor.adapter2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StickerGroupItemBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.menu.EffectGroup;


import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerGroupItem extends DataBindingItem {

    public final EffectGroup data;

    public StickerGroupItem(EffectGroup data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sticker_group_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int i, List list) {
        // The holder must be the BindingViewHolder that DataBindingItem builds for
        // sticker_group_item. A null holder or binding makes checkNotNull throw.
        StickerGroupItemBinding binding = ((BindingViewHolder)holder) != null ? (StickerGroupItemBinding)((BindingViewHolder)holder).binding : null;
        Intrinsics.checkNotNull(binding);
        ImageView imageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "dataBinding.imgSticker");
        ImageBindings.loadImage(imageView, this.data.previewUri);
    }


}
