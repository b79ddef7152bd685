package collage.crop.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.crop.view.RatioItemView;

import app.databinding.ItemEditorCropBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.editor.menu.LayoutParams;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class CropRatioItem extends DataBindingItem {
   public final LayoutParams cropInfo;

   @Override
   public int getLayoutRes() {
      return R.layout.item_editor_crop;
   }
   

   /**
    * Pushes the crop info into the ratio view and marks it selected only when the adapter is
    * non-null and its getSelectedPositionsAsSet() contains this position. Rebinding refreshes both.
    */
   @Override
   public void bindViewHolder(
        FlexibleAdapter adapter, RecyclerView.ViewHolder viewholder,
        int position,
        List payloads) {
      BindingViewHolder holder = (BindingViewHolder)viewholder;
      ItemEditorCropBinding dataBinding = 
         holder != null ? 
            (ItemEditorCropBinding)holder.binding : 
            null;

      // Assumes the holder is a BindingViewHolder whose binding is a ItemEditorCropBinding.
      dataBinding.ratioView.setCropInfo(this.cropInfo);
      RatioItemView ratioView = dataBinding.ratioView;
      ratioView.setSelected(adapter != null && adapter.getSelectedPositionsAsSet().contains(position));
   }

   public CropRatioItem(LayoutParams data) {
      super();
      this.cropInfo = data;
   }
}
