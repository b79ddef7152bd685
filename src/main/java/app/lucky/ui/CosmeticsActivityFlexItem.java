/*
 * Shows one activity tile in a flexible list: it builds a square cell sized from the screen width,
 * then fills a Roman-numeral title from the list position and a count label from the wrapped
 * activity item. The count also decides whether the tile's background is drawn. createViewHolder
 * must build the binding holder that bindViewHolder later casts back.
 */
package app.lucky.ui;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.databinding.LuckyCosmeticsItemBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class CosmeticsActivityFlexItem extends AbstractFlexibleItem {

  /**
   * Supplies the count shown in the subtitle and used for the background.
   */
  public final CosmeticsActivityItem activityItem;

  public CosmeticsActivityFlexItem(CosmeticsActivityItem activityDataItem) {
    Intrinsics.checkNotNullParameter(activityDataItem, "activityDataItem");
    activityItem = activityDataItem;
  }

  @Override public int getLayoutRes() {
    return R.layout.lucky_cosmetics_item;
  }

  @Override public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    Intrinsics.checkNotNull(view);
    Intrinsics.checkNotNull(adapter);
    // Wraps the inflated view in a data-binding holder; bindViewHolder relies on this holder type
    // when it casts.
    BindingViewHolder<LuckyCosmeticsItemBinding> viewHolder = new BindingViewHolder<>(view, adapter, false, 4);
    ViewGroup container = viewHolder.binding.rootLayout;
    Intrinsics.checkNotNullExpressionValue(container, "viewHolder.binding.container");
    ViewGroup.LayoutParams lp = container.getLayoutParams();
    // Three cells fill 61.7% of the screen width, less 2 px each; on a 1080 px wide screen that is
    // (int)(1080 × 0.617 / 3 − 2) = 220 px.
    lp.width = (int) (ScreenUtils.INSTANCE.getScreenWidth() * 0.617 / 3 - 2);
    ViewGroup container2 = viewHolder.binding.rootLayout;
    Intrinsics.checkNotNullExpressionValue(container2, "viewHolder.binding.container");
    ViewGroup.LayoutParams lp2 = container2.getLayoutParams();
    // Height uses the same formula as width, so the cell stays square.
    lp2.height = (int) (ScreenUtils.INSTANCE.getScreenWidth() * 0.617 / 3 - 2);
    return viewHolder;
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
    BindingViewHolder<LuckyCosmeticsItemBinding> viewHolder =
        (BindingViewHolder<LuckyCosmeticsItemBinding>) holder;
    if (viewHolder != null) {
      LuckyCosmeticsItemBinding dataBinding = viewHolder.binding;
      if (dataBinding != null) {
        TextView textView = dataBinding.titleText;
        if (textView != null) {
          String title = "";
          switch (position) {
            case 0:
              title = "I";
              break;
            case 1:
              title = "II";
              break;
            case 2:
              title = "III";
              break;
            case 3:
              title = "IV";
              break;
            case 4:
              title = "V";
              break;
            case 5:
              title = "VI";
              break;
            case 6:
              title = "VII";
              break;
            case 7:
              title = "VIII";
              break;
            case 8:
              title = "IX";
              break;
            default:
              break;
          }
          textView.setText(title);
        }
      }
    }
    // A positive count makes this view's background transparent; a count of 0 shows it.
    if (viewHolder != null) {
      LuckyCosmeticsItemBinding dataBinding = viewHolder.binding;
      if (dataBinding != null) {
        View view = dataBinding.getRoot();
        if (view != null && view.getBackground() != null) {
          // mutate() gives this view its own drawable state, so the alpha change does not reach
          // other views that share the same background.
          view.getBackground().mutate().setAlpha(activityItem.count > 0 ? 0 : 255);
        }
      }
    }
    if (viewHolder != null) {
      LuckyCosmeticsItemBinding dataBinding = viewHolder.binding;
      if (dataBinding != null) {
        TextView textView = dataBinding.subtitleText;
        if (textView != null) {
          // A count of 3 shows as ×3; a count of 0 still shows ×0.
          StringBuilder stringBuilder = new StringBuilder().append("×");
          stringBuilder.append(activityItem.count);
          textView.setText(stringBuilder.toString());
        }
      }
    }
  }

  @Override public boolean equals(Object o) {
    // A flex item compares equal only to itself.
    return this == o;
  }
}
