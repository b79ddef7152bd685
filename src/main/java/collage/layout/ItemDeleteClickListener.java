/*
 * Forwards a row click to the adapter's item click listener, passing the holder's delete ImageView
 * instead of the clicked view, along with the position stored when the row was bound.
 */
package collage.layout;

import android.view.View;
import android.widget.ImageView;

import app.databinding.RoundImageItemBase;
import app.editor.adapter.BindingViewHolder;

public final class ItemDeleteClickListener implements View.OnClickListener {
   public final int position;
   public final BindingViewHolder holder;
   public final eu.davidea.flexibleadapter.FlexibleAdapter adapter;

   @Override
   public final void onClick(View it) {
      ImageView deleteView = ((RoundImageItemBase)this.holder.binding).ivDelete;
      // A null mItemClickListener on the adapter makes this throw NullPointerException.
      this.adapter.mItemClickListener.onItemClick(deleteView, this.position);
   }

   public ItemDeleteClickListener(eu.davidea.flexibleadapter.FlexibleAdapter adapter, BindingViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }
}
