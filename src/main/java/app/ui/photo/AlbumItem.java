/*
 * Shows one AlbumEntry as a list row. The row has a cover image that Glide loads from the album's
 * first photo, the bucket name, and a count line built from that photo's count followed by a
 * string resource. createViewHolder only wraps the view. All content is set in bindViewHolder on
 * every bind, whatever payloads arrive.
 */
package app.ui.photo;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import app.databinding.RoundCornerBindingBase;
import app.editor.adapter.BindingViewHolder;
import app.photopick.entry.AlbumEntry;
import app.photopick.entry.PhotoEntry;


import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;


public final class AlbumItem extends AbstractFlexibleItem<BindingViewHolder> {
    /**
     * Public and not final; if it is reassigned, the new entry appears only at the next bind.
     */
    public AlbumEntry albumEntry;

    public AlbumItem(AlbumEntry albumEntry) {
        super();
        Intrinsics.checkNotNullParameter(albumEntry, "albumEntry");
        this.albumEntry = albumEntry;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_album_entry_list;
    }

    @Override
    public boolean equals(Object other) {
        // Uses identity equality, so each AlbumItem instance is its own adapter entry.
        return this == other;
    }

    @Override
    public BindingViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder(view, adapter, false, 4);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BindingViewHolder holder, int position, List<Object> payloads) {
        BindingViewHolder holderDataBinding = ((BindingViewHolder<?>) holder);
        Intrinsics.checkNotNullParameter(holderDataBinding, "holder");

        RequestManager requests = Glide.with(holderDataBinding.itemView);
        PhotoEntry firstPhoto = this.albumEntry.firstPhoto;
        // With no first photo, Glide is still asked to load into the view, using a null model in
        // place of a URI.
        requests.load(firstPhoto != null ? firstPhoto.photoUri : null).into(((RoundCornerBindingBase) holderDataBinding.binding).imageView);
        TextView nameView = ((RoundCornerBindingBase) holderDataBinding.binding).subtitleText;
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.dataBinding.tvName");
        // The view bound as subtitleText carries the album name and titleText carries the count,
        // although the null-check labels call them tvName and tvCount.
        nameView.setText(this.albumEntry.bucketName);
        TextView countView = ((RoundCornerBindingBase) holderDataBinding.binding).titleText;
        Intrinsics.checkNotNullExpressionValue(countView, "holder.dataBinding.tvCount");
        StringBuilder countText = new StringBuilder();

        PhotoEntry photo = this.albumEntry.firstPhoto;
        // The count is read from firstPhoto.count, not from the album. Without a first photo,
        // no number is appended.
        countText = countText.append(photo != null ? String.valueOf(photo.count) : "");
        View itemView = holderDataBinding.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // Example: a first photo with count 12 gives "12" followed directly by the text_images
        // string. With no first photo, only that string is shown. No separator is inserted, so any
        // space must come from the string resource.
        countView.setText(countText.append(itemView.getContext().getString(R.string.text_images)).toString());
    }
}
