/*
 * List row that shows one feature tile from a TemplateFeatureDataItem. On bind it picks the icon
 * source: the remote uri through Glide when one is set, otherwise the bundled iconRes. It then
 * writes describe as the label. The holder's binding must be IconLabelBase. Equality is by
 * identity, so this row never equals another row that wraps an equal data item.
 */
package app.template.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconLabelBase;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class TemplateFeatureItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public final TemplateFeatureDataItem dataItem;

    public TemplateFeatureItem(TemplateFeatureDataItem templateFeatureDataItem) {
        this.dataItem = templateFeatureDataItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_template_features;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter) {
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        // A remote icon, when set, is preferred over the bundled resource.
        if (this.dataItem.getUri().length() > 0) {
            ImageView imageView = ((IconLabelBase) ((BindingViewHolder) holder).binding).mIcon;
            String uri = this.dataItem.getUri();
            // A failed load falls back to a bundled drawable. DiskCacheStrategy.NONE keeps Glide
            // from storing the image on disk, so it is fetched again once the memory cache drops
            // it.
            com.bumptech.glide.Glide.with(imageView.getContext()).load(uri).error(R.drawable.ic_template_live_sticekr)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(imageView);
        } else {
            ((IconLabelBase) ((BindingViewHolder) holder).binding).mIcon.setImageResource(this.dataItem.iconRes);
        }
        TextView textView = ((IconLabelBase) ((BindingViewHolder) holder).binding).mLabel;
        textView.setText(this.dataItem.describe);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
