package app.photopick.list;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.databinding.ItemImageBase;
import app.editor.adapter.BindingViewHolder;
import app.photopick.entry.PhotoEntry;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.Intrinsics;

import tools.outline.StringBuilderHelper;

/**
 * Grid tile for one photo. The cell is square, a third of the screen width minus 48dp.
 */
public final class PhotoGridItem extends m.a.b.m.b {
    public final PhotoEntry photo;

    public PhotoGridItem(PhotoEntry photo) {
        this.photo = photo;
    }

    @Override
    public int a() {
        return R.layout.main_photo_item;
    }

    @Override
    public boolean equals(Object other) {
        return false;
    }

    @Override
    public void a(m.a.b.b adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        boolean payloadsNullOrEmpty = payloads == null || payloads.isEmpty();
        BindingViewHolder binding = (BindingViewHolder) holder;
        // The image and item are bound only without payloads. A payload rebind skips this part and
        // updates only the selection mark below.
        if (payloadsNullOrEmpty) {
            ((ItemImageBase) binding.binding).setItem(photo);
            PhotoEntry item = photo;
            if (item != null) {
                Log.d("MainPhotoItem", "bindViewHolder: photoUri: " + item.photoUri);
                StringBuilderHelper.requestsFor(binding.itemView, "holder.itemView").a(item.photoUri).a(((ItemImageBase) binding.binding).mImage);
            }
        }
        // Runs on every bind, including payload rebinds, so the mark always follows whether b_4
        // contains this position.
        if (adapter.b_4.contains(position)) {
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
    public RecyclerView.ViewHolder a(View view, m.a.b.b adapter) {

        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        BindingViewHolder viewHolder = new BindingViewHolder(view, adapter, false, 4);
        ViewGroup container = ((ItemImageBase) viewHolder.binding).mRoot;
        Intrinsics.checkNotNullExpressionValue(container, "viewHolder.dataBinding.container");

        // Example: a 1080 px wide screen at density 3 gives 48dp = 144 px, so each side is (1080 -
        // 144) / 3 = 312 px. Integer division drops any remainder.
        container.getLayoutParams().width = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.dpToPx(48.0F)) / 3;
        container.getLayoutParams().height = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.dpToPx(48.0F)) / 3;

        return viewHolder;
    }

}
