/*
 * A list item for a FlexibleAdapter that shows one feature string in the billing feature card
 * layout.
 */
package app.billing2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextCardBinding;

import app.editor.adapter.BindingViewHolder;

import app.editor.adapter2.DataBindingItem;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class BillingFeatureItem extends DataBindingItem {
  public final String text;

  public BillingFeatureItem(String advanceContent) {
    super();
    this.text = advanceContent;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.view_billing_feature_item;
  }

  /**
   * Payloads are ignored, so every bind fully replaces the text.
   */
  @Override
  public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
    // The holder, its binding and the text view are each null-checked, so a missing piece skips
    // the bind instead of throwing.
    BindingViewHolder viewHolder = (BindingViewHolder) holder;
    if (viewHolder != null) {
      ImageTextCardBinding binding = (ImageTextCardBinding) viewHolder.binding;
      if (binding != null) {
        TextView textView = binding.text;
        if (textView != null) {
          textView.setText(text);
        }
      }
    }
  }
}
