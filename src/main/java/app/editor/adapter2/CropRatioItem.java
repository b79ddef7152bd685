/*
 * A list item for the crop screen that carries one LayoutParams value and shows it in a
 * RatioItemView. The adapter creates the holder through DataBindingItem, then calls
 * bindViewHolder, which hands the value to the view and copies the adapter's selection onto it.
 */
package app.editor.adapter2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.crop.view.RatioItemView;

import app.databinding.ItemEditorCropBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.menu.LayoutParams;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class CropRatioItem extends DataBindingItem {

    public final LayoutParams data;


    public CropRatioItem(LayoutParams data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_editor_crop;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int i, List list) {
        // The holder must come from DataBindingItem.createViewHolder for item_editor_crop, so its
        // binding casts to ItemEditorCropBinding. A null holder leaves the binding null, and
        // checkNotNull then throws.
        ItemEditorCropBinding dataBinding = ((BindingViewHolder)holder) != null ? (ItemEditorCropBinding)((BindingViewHolder)holder).binding : null;
        Intrinsics.checkNotNull(dataBinding);
        dataBinding.ratioView.setCropInfo(this.data);
        RatioItemView ratioView = dataBinding.ratioView;
        Intrinsics.checkNotNullExpressionValue(ratioView, "dataBinding.ratioView");
        // Selected only when an adapter is given and its getSelectedPositionsAsSet() holds this position; a null adapter
        // leaves the view unselected.
        ratioView.setSelected(adapter != null && adapter.getSelectedPositionsAsSet().contains(i));
    }

}
