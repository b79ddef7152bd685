/*
 * List item for a built-in brush. It inflates item_brush_editor_local and on every bind sets the
 * selected flag from the adapter and the icon from iconRes. Unlike BrushItemModel it loads no
 * remote preview and ignores payloads, so a select payload causes the same full bind.
 */
package app.brush.edit;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBrushEditorLocalBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrushLocalItemModel extends DataBindingItem<ItemBrushEditorLocalBinding> implements BrushEffectProvider {
    public final BrushEffectData brushEffectData;

    public BrushLocalItemModel(BrushEffectData brushEffectData) {
        Intrinsics.checkNotNullParameter(brushEffectData, "brushEffectData");
        this.brushEffectData = brushEffectData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_brush_editor_local;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BindingViewHolder<ItemBrushEditorLocalBinding> viewHolder, int i, List<Object> list) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        if (bindingViewHolder != null) {
            ItemBrushEditorLocalBinding dataBinding = (ItemBrushEditorLocalBinding) bindingViewHolder.binding;
            if (dataBinding != null) {
                // A null adapter counts as unselected.
                dataBinding.setSelected(Boolean.valueOf(adapter != null ? adapter.isSelected(i) : false));
                int iconRes = this.brushEffectData.iconRes;
                // When iconRes is -1 the image view is left as it is.
                if (iconRes != -1) {
                    dataBinding.imgPhoto.setImageResource(iconRes);
                }
            }
        }
    }

    @Override
    public BrushEffectData getEffectData() {
        return this.brushEffectData;
    }
}
