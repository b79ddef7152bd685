package app.ui.photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RoundCornerBindingBase;
import app.editor.adapter.BindingViewHolder;
import app.photopick.entry.AlbumEntry;
import app.photopick.entry.PhotoEntry;

import i.d.a.o_2;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.Intrinsics;

import tools.outline.StringBuilderHelper;

/**
 * Album list row showing the cover from firstPhoto, the bucket name and an image count.
 */
public final class AlbumItem extends m.a.b.m.b {
    public AlbumEntry albumEntry;

    public AlbumItem(AlbumEntry albumEntry) {
        super();
        Intrinsics.checkNotNullParameter(albumEntry, "albumEntry");
        this.albumEntry = albumEntry;
    }

    @Override
    public int a() {
        return R.layout.item_album_entry_list;
    }

    @Override
    public boolean equals(Object other) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder a(View view, m.a.b.b adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder(view, adapter, false, 4);
    }

    @Override
    public void a(m.a.b.b adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder holderDataBinding = ((BindingViewHolder<?>) holder);
        // Casting null succeeds, so a null holder is rejected here under the name "holder".
        Intrinsics.checkNotNullParameter(holderDataBinding, "holder");

        o_2 requests = StringBuilderHelper.requestsFor(holderDataBinding.itemView, "holder.itemView");
        PhotoEntry firstPhoto = this.albumEntry.firstPhoto;
        // With no firstPhoto, a null source is passed to the image request.
        requests.a(firstPhoto != null ? firstPhoto.photoUri : null).a(((RoundCornerBindingBase) holderDataBinding.binding).imageView);
        TextView nameView = ((RoundCornerBindingBase) holderDataBinding.binding).subtitleText;
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.dataBinding.tvName");
        nameView.setText(this.albumEntry.bucketName);
        TextView countView = ((RoundCornerBindingBase) holderDataBinding.binding).titleText;
        Intrinsics.checkNotNullExpressionValue(countView, "holder.dataBinding.tvCount");
        StringBuilder countText = new StringBuilder();

        PhotoEntry photo = this.albumEntry.firstPhoto;
        // The count is read from firstPhoto.count, not from the album. Without a first photo,
        // StringBuilder appends the text "null".
        countText = countText.append(photo != null ? Integer.valueOf(photo.count) : null);
        View itemView = holderDataBinding.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // Example: a count of 12 shows "12" followed directly by the text_images string.
        countView.setText(countText.append(itemView.getContext().getString(R.string.text_images)).toString());
    }
}
