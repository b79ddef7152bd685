/*
 * Provides a camera tile for the FlexibleAdapter grid that carries no per-item data. It inflates
 * photo_camera_item and gives its rounded layout the same square size as the photo cells. It binds
 * nothing.
 */
package app.ui.photo;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import app.bitmap.ScreenUtils;
import app.databinding.PhotoCameraItemBinding;
import app.editor.adapter.BindingViewHolder;
import app.photopick.entry.PhotoEntry;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class CameraItem extends AbstractFlexibleItem<BindingViewHolder> {

    public CameraItem(PhotoEntry item) {
        super();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.photo_camera_item;
    }

    @Override
    public boolean equals(Object other) {
        // Uses identity equality, so separate instances never compare equal even though they look
        // identical.
        return this == other;
    }

    // The camera tile has no data to bind
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BindingViewHolder holder, int position, List<Object> payloads) {
        // Kotlin's checks throw on a null adapter or holder. After them, the tile keeps whatever
        // the inflated layout defines.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        BindingViewHolder holderDataBinding = ((BindingViewHolder<?>) holder);

    }

    @Override
    public BindingViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {

        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        BindingViewHolder viewHolder = new BindingViewHolder(view, adapter, false, 4);
        ViewGroup container = ((PhotoCameraItemBinding) viewHolder.binding).roundedLayout;
        Intrinsics.checkNotNullExpressionValue(container, "viewHolder.dataBinding.container");

        // Uses the same (screen width - 48 dp) / 3 formula as PhotoGridItem for both sides, so the
        // tile matches the photo cells in size.
        container.getLayoutParams().width = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.dpToPx(48.0F)) / 3;
        container.getLayoutParams().height = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.dpToPx(48.0F)) / 3;

        return viewHolder;
    }

}
