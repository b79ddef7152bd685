/*
 * FlexibleAdapter list item that shows one StickerElement in the item_live_sticker layout.
 * createViewHolder wraps the inflated view in an EffectViewHolder. When the circle_progress view's
 * layout params support margins, it also gives that view four margins from dimension resources.
 * bindViewHolder loads the preview image only on a full bind. On every bind it then sets the
 * selection flag from the adapter and passes the element to the EffectItemStateView with the pro
 * badge drawable. equals is identity-based, so two items wrapping the same element are unequal.
 */
package app.sticker.adapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemLiveStickerBinding;
import app.download.observer.StickerElement;
import app.editor.adapter.EffectViewHolder;

import com.elmerio.photoeditor.edit.ui.widget.EffectItemStateView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrataNixItem extends AbstractFlexibleItem {
    public final StickerElement itemInfo;

    public BrataNixItem(StickerElement brataNixItemInfo) {
        super();
        itemInfo = brataNixItemInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_sticker;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // Both arguments must be non-null; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        View circleProgressView;
        EffectViewHolder effectViewHolder = new EffectViewHolder(view, adapter);
        circleProgressView = effectViewHolder.getEffectView().findViewById(R.id.circle_progress);
        ViewGroup.LayoutParams layoutParams = circleProgressView.getLayoutParams();
        // Only MarginLayoutParams carry margins; a view with any other params type keeps its
        // layout unchanged.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            Log.d("MarginLayoutParams", "createViewHolder: --------");
            int setLeft = view.getResources().getDimensionPixelOffset(R.dimen.live_sticker_circle_progress_margin_left);
            int setTop = view.getResources().getDimensionPixelOffset(R.dimen.live_sticker_circle_progress_margin_top);
            int setRight = view.getResources().getDimensionPixelOffset(R.dimen.live_sticker_circle_progress_margin_right);
            int setBottom = view.getResources().getDimensionPixelOffset(R.dimen.live_sticker_circle_progress_margin_bottom);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(setLeft, setTop, setRight, setBottom);
        }
        return effectViewHolder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        // The holder must be the EffectViewHolder made by createViewHolder, or this cast throws.
        EffectViewHolder bindingViewHolder = (EffectViewHolder) holder;
        StickerElement stickerElement = itemInfo;
        if (bindingViewHolder != null) {
            ItemLiveStickerBinding dataBinding = (ItemLiveStickerBinding) bindingViewHolder.getBinding();
            if (dataBinding != null) {
                boolean isFullBind = true;
                // A non-empty payload list marks a partial rebind, which skips the image load; a
                // null or empty list counts as a full bind.
                if (list != null && !list.isEmpty()) {
                    isFullBind = false;
                }
                // On a full bind Glide loads the image with DiskCacheStrategy.NONE, so the loaded
                // image is not written to Glide's disk cache.
                if (isFullBind) {
                    ImageView imgSticker = dataBinding.imgSticker;
                    // The show name is cast to String and used as the Glide load source; any other
                    // type throws a ClassCastException here.
                    String lazyShowName = (String) stickerElement.getElementShowName();
                    // Load the sticker preview with a placeholder while it downloads
                    Glide.with(imgSticker.getContext()).load(lazyShowName).placeholder(R.drawable.sticker_image_holder).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgSticker);
                }

                boolean isSelected = false;
                if (adapter != null) {
                    // Selection is read from the adapter's selected positions on each bind; with
                    // no adapter the item is shown unselected.
                    isSelected = adapter.getSelectedPositionsAsSet().contains(position);
                }
                dataBinding.setSelected(isSelected);

                EffectItemStateView effectView = bindingViewHolder.getEffectView();
                // This runs on partial binds too, so the effect view's state is refreshed without
                // reloading the image.
                effectView.handleEffectState(stickerElement);
                effectView.setProDrawable(R.drawable.ic_pro_rounded);
            }
        }

    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

}
