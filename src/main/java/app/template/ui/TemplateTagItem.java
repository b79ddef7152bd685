/*
 * Renders one tag chip in a FlexibleAdapter tag bar, styled by the adapter's selection state. A
 * selected chip gets white text, a "#" prefix unless it is "All", and a selected container. An
 * unselected chip shows a purple "#" and dark tag text built from color spans. equals compares
 * identity, so two items with the same tag stay distinct.
 */
package app.template.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintTextBinding;
import app.editor.adapter.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class TemplateTagItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

  /**
   * Holds both the chip's label and the value TagClickListener copies into the fragment's
   * selectedTag. It is compared against "All" to decide whether to add a "#" prefix.
   */
  public final String tag;

  public TemplateTagItem(String content) {
    // The check throws on null, so tag is non-null for the item's whole life.
    Intrinsics.checkNotNullParameter(content, "content");
    this.tag = content;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_template_tags;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
    Intrinsics.checkNotNull(view);
    Intrinsics.checkNotNull(adapter);
    // The holder made here is the one bindViewHolder later casts to BindingViewHolder to reach its
    // ConstraintTextBinding.
    return new BindingViewHolder<>(view, adapter, false, 4);
  }

  /**
   * Styling depends on adapter.isSelected(i), so a chip is restyled only when its
   * position is rebound.
   */
  @Override
  public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int i, List payloads) {
    BindingViewHolder holder = (BindingViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    Intrinsics.checkNotNullParameter(holder, "holder");
    TextView textView = ((ConstraintTextBinding) holder.binding).tvTags;
    Intrinsics.checkNotNullExpressionValue(textView, "holder.dataBinding.tvTags");
    // Plain text is set first; both branches below then overwrite it with styled text.
    textView.setText(this.tag);
    // Keeps this holder out of the recycled pool, so a view styled for one position is not reused
    // for another.
    holder.setIsRecyclable(false);
    if (adapter.isSelected(i)) {
      ((ConstraintTextBinding) holder.binding).tvTags.setTextColor(Color.parseColor("#ffffff"));
      if (Intrinsics.areEqual(this.tag, "All")) {
        TextView textView2 = ((ConstraintTextBinding) holder.binding).tvTags;
        Intrinsics.checkNotNullExpressionValue(textView2, "holder.dataBinding.tvTags");
        textView2.setText(this.tag);
      } else {
        TextView textView3 = ((ConstraintTextBinding) holder.binding).tvTags;
        Intrinsics.checkNotNullExpressionValue(textView3, "holder.dataBinding.tvTags");
        textView3.setText("#"+this.tag);
      }
      ViewGroup constraintLayout = ((ConstraintTextBinding) holder.binding).container;
      Intrinsics.checkNotNullExpressionValue(constraintLayout, "holder.dataBinding.container");
      // Marks the container selected so its background can follow the state; the return skips the
      // unselected styling below.
      constraintLayout.setSelected(true);
      return;
    }
    ViewGroup constraintLayout2 = ((ConstraintTextBinding) holder.binding).container;
    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "holder.dataBinding.container");
    constraintLayout2.setSelected(false);
    TextView textView4 = ((ConstraintTextBinding) holder.binding).tvTags;
    Intrinsics.checkNotNullExpressionValue(textView4, "holder.dataBinding.tvTags");
    // Unselected example: tag "Food" gives "#Food". The "#" spans 0..1 in #584afd and "Food" spans
    // 1..5 in #141414.
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // "All" gets no "#" span, so only the #141414 span, starting at index 0, covers its text.
    if (!Intrinsics.areEqual(this.tag, "All")) {
      int parseColor = Color.parseColor("#584afd");
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(parseColor);
      int length = spannableStringBuilder.length();
      spannableStringBuilder.append("#");
      spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    int parseColor2 = Color.parseColor("#141414");
    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(parseColor2);
    int length2 = spannableStringBuilder.length();
    spannableStringBuilder.append(this.tag);
    spannableStringBuilder.setSpan(foregroundColorSpan2, length2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // The builder is copied into a SpannedString before being set on the view.
    textView4.setText(new SpannedString(spannableStringBuilder));
  }

  @Override 
  public boolean isSelectable() {
    // Returns the mSelectable field inherited from AbstractFlexibleItem.
    return mSelectable;
  }

  @Override 
  public boolean equals(Object obj) {
    // Identity equality means two items with equal tag text are still unequal, so the adapter
    // treats each instance as its own item.
    return this == obj;
  }
}
