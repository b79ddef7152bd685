/*
 * Turns one PhotoEntry into a square FlexibleAdapter grid cell. createViewHolder sizes the cell
 * once, at a third of the screen width minus 48 dp. bindViewHolder does the full bind, setting the
 * binding item and loading the image with Glide, only when no payloads arrive. It updates the
 * selection mark on every bind.
 */
package app.photopick.list;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import app.bitmap.ScreenUtils;
import app.databinding.ItemImageBase;
import app.editor.adapter.BindingViewHolder;
import app.photopick.entry.PhotoEntry;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;


public final class PhotoGridItem extends AbstractFlexibleItem<BindingViewHolder> {
    public final PhotoEntry photo;

    public PhotoGridItem(PhotoEntry photo) {
        this.photo = photo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_photo_item;
    }

    @Override
    public boolean equals(Object other) {
        // Uses identity equality, so two items that wrap equal photos are still separate entries
        // to the adapter.
        return this == other;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BindingViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list means a partial rebind, such as a selection change, so the
        // image is not loaded again.
        boolean payloadsNullOrEmpty = payloads == null || payloads.isEmpty();
        BindingViewHolder binding = (BindingViewHolder) holder;
        if (payloadsNullOrEmpty) {
            ((ItemImageBase) binding.binding).setItem(photo);
            PhotoEntry item = photo;
            // photo is stored from the constructor without a null check; when it is null, only the
            // selection mark is updated.
            if (item != null) {
                Log.d("MainPhotoItem", "bindViewHolder: photoUri: " + item.photoUri);
                Glide.with(binding.itemView).load(item.photoUri).into(((ItemImageBase) binding.binding).mImage);
            }
        }
        // Runs on every bind, including payload rebinds, so the mark always follows whether the adapter
        // has this position selected.
        if (adapter.isSelected(position)) {
            ImageView ivSelected = ((ItemImageBase) binding.binding).mIcon;
            Intrinsics.checkNotNullExpressionValue(ivSelected, "holder.dataBinding.ivSelected");
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ImageView ivSelected = ((ItemImageBase) binding.binding).mIcon;
            Intrinsics.checkNotNullExpressionValue(ivSelected, "holder.dataBinding.ivSelected");
            ivSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public BindingViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {

        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        BindingViewHolder viewHolder = new BindingViewHolder(view, adapter, false, 4);
        ViewGroup container = ((ItemImageBase) viewHolder.binding).mRoot;
        Intrinsics.checkNotNullExpressionValue(container, "viewHolder.dataBinding.container");

        // Worked example: on a 1080 px wide screen where 48 dp is 144 px, (1080 - 144) / 3 = 312
        // px. Integer division drops any remainder. Height uses the same formula, which keeps the
        // cell square.
        container.getLayoutParams().width = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.dpToPx(48.0F)) / 3;
        container.getLayoutParams().height = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.dpToPx(48.0F)) / 3;

        return viewHolder;
    }

}
