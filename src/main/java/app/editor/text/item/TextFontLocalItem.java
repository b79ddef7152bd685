/*
 * FlexibleAdapter row for a bundled font that shows the preview image from its
 * TextFontLocalDataItem. It also draws a border while the adapter marks the row's position as
 * selected. Equality and hash delegate to the data item, so two rows built from equal data count
 * as the same entry.
 */
package app.editor.text.item;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EditorItemTextFontLocalBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import photoeditor.collage.maker.photo.editor.R;

public final class TextFontLocalItem extends AbstractFlexibleItem {
    public final TextFontLocalDataItem dataItem;

    public TextFontLocalItem(TextFontLocalDataItem dataItem) {
        Intrinsics.checkNotNullParameter(dataItem, "dataItem");
        this.dataItem = dataItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.editor_item_text_font_local;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // A null view or adapter throws here before any holder is built.
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        // A null holder leaves binding null, and the check below then throws, so the holder must
        // come from createViewHolder.
        EditorItemTextFontLocalBinding binding = bindingHolder != null ? (EditorItemTextFontLocalBinding) bindingHolder.binding : null;
        Intrinsics.checkNotNull(binding);
        // With a null adapter the border is left alone and keeps the visibility from the row's
        // previous bind.
        if (adapter != null) {
            if (adapter.getSelectedPositionsAsSet().contains(Integer.valueOf(position))) {
                ImageView border = binding.borderBg;
                Intrinsics.checkNotNullExpressionValue(border, "holder.dataBinding.borderBg");
                border.setVisibility(View.VISIBLE);
            } else {
                ImageView border = binding.borderBg;
                Intrinsics.checkNotNullExpressionValue(border, "holder.dataBinding.borderBg");
                // INVISIBLE, not GONE, so the border keeps its space and the row
                // size doesn't change with selection.
                border.setVisibility(View.INVISIBLE);
            }
        }
        // previewUrl is applied as a drawable resource id.
        binding.roundImage.setImageResource(this.dataItem.previewUrl);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares data rather than identity, as TextColorItem does, and hashCode below stays
        // consistent with it.
        return (obj instanceof TextFontLocalItem) && Intrinsics.areEqual(((TextFontLocalItem) obj).dataItem, this.dataItem);
    }

    @Override
    public int hashCode() {
        return this.dataItem.hashCode();
    }
}
