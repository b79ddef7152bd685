/*
 * Shows one selected photo in a FlexibleAdapter list, backed by a CollageSelectDataItem. Binding
 * sets the data-bound item, loads the photo URI with Glide into the round image, and attaches an
 * ItemDeleteClickListener to the root view. That listener reports clicks to the adapter's item
 * click listener with the delete icon as the source view. Equality and hashing delegate to the
 * wrapped data item, so two wrappers around equal data items compare equal.
 */
package collage.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RoundImageItemBase;
import app.editor.adapter.BindingViewHolder;

import java.util.List;
import java.util.Objects;

import photoeditor.collage.maker.photo.editor.R;


public final class CollageSelectItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
   public final CollageSelectDataItem item;

   @Override
   public int getLayoutRes() {
      return R.layout.collage_select_item;
   }
   

   @Override
   public RecyclerView.ViewHolder createViewHolder(View view,
                              eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
      return new BindingViewHolder<>(view, adapter, false, 4);
   }
   

   @Override
   public void bindViewHolder(
        eu.davidea.flexibleadapter.FlexibleAdapter adapter,
        RecyclerView.ViewHolder viewholder,
        int position,
        List payloads) {
         // Assumes the holder is a BindingViewHolder whose binding is a RoundImageItemBase;
         // otherwise the casts throw.
         BindingViewHolder holder = (BindingViewHolder)viewholder;
         RoundImageItemBase binding = (RoundImageItemBase)holder.binding;
         binding.setItem(CollageSelectItem.this.item.photoEntry);
         binding = (RoundImageItemBase)holder.binding;
         com.bumptech.glide.Glide.with(holder.itemView).load(CollageSelectItem.this.item.photoEntry.photoUri).into(binding.mRoundImage);
         ((RoundImageItemBase)holder.binding).mRoot.setOnClickListener(new ItemDeleteClickListener(adapter, holder, position));
         ImageView deleteView = ((RoundImageItemBase)holder.binding).ivDelete;
         deleteView.setOutlineProvider(Element.INSTANCE);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof CollageSelectItem && Objects.equals(((CollageSelectItem)other).item, this.item);
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(this.item);
   }

   public CollageSelectItem(CollageSelectDataItem collageSelectDataItem) {
      super();
      this.item = collageSelectDataItem;
   }
}
