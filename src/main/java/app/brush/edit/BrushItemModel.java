/*
 * List item for a brush shown from its downloaded preview. It inflates item_brush_editor and binds
 * through an EffectViewHolder whose SelectableImageBase binding carries the selected flag. The
 * holder's effect view displays the item's download state from the wrapped BrushEffectData.
 * Equality is by identity.
 */
package app.brush.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.databinding.SelectableImageBase;
import app.editor.adapter.EffectViewHolder;


import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;
import app.editor.adapter2.ImageBindings;

public final class BrushItemModel extends AbstractFlexibleItem<RecyclerView.ViewHolder> implements BrushEffectProvider {
    public final BrushEffectData brushEffectData;

    public BrushItemModel(BrushEffectData brushEffectData) {
        Intrinsics.checkNotNullParameter(brushEffectData, "brushEffectData");
        this.brushEffectData = brushEffectData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_brush_editor;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new EffectViewHolder<>(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        // The cast assumes the holder came from createViewHolder; a null holder or a null binding
        // turns the bind into a no-op.
        EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
        if (effectViewHolder != null) {
            SelectableImageBase dataBinding = (SelectableImageBase) effectViewHolder.getBinding();
            if (dataBinding != null) {
                // Selection is read from the adapter by position, and a null adapter counts as
                // unselected.
                boolean contains = adapter != null ? adapter.isSelected(i) : false;
                // A full bind also loads the preview; a payload bind only refreshes the state.
                if (list == null || list.isEmpty()) {
                    dataBinding.setSelected(Boolean.valueOf(contains));
                    effectViewHolder.getEffectView().handleEffectState(this.brushEffectData);
                    RoundImageView roundImageView = dataBinding.img;
                    Intrinsics.checkNotNullExpressionValue(roundImageView, "dataBinding.img");
                    ImageBindings.loadImage(roundImageView, this.brushEffectData.previewUri);
                    return;
                }
                effectViewHolder.getEffectView().handleEffectState(this.brushEffectData);
                dataBinding.setSelected(Boolean.valueOf(contains));
            }
        }
    }

    @Override
    public BrushEffectData getEffectData() {
        return this.brushEffectData;
    }

    @Override
    public boolean equals(Object obj) {
        // With identity equality, two items wrapping the same BrushEffectData are still different,
        // so the adapter matches items only by instance.
        return this == obj;
    }
}
