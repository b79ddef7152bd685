/*
 * Shows one section heading in an expandable list and keeps the prize items listed under it.
 * addItem appends to subItems in call order; createViewHolder builds the expandable holder whose
 * binding bindViewHolder fills with the title text.
 */
package app.lucky.ui;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutExpandLuckyItemBinding;
import app.editor.adapter.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.items.IFlexible;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleItem extends AbstractFlexibleItem {

  public final String title;

  /**
   * title must be non-null; it is the only text bound into the heading.
   */
  public TitleItem(String title) {
    Intrinsics.checkNotNullParameter(title, "title");
    this.title = title;
  }

  /** The prizes listed under this title. */
  public final List<IFlexible<?>> subItems = new ArrayList<>();

  /**
   * Appends without checking for duplicates, so adding the same item twice lists it twice.
   */
  public final void addItem(IFlexible<?> item) {
    subItems.add(item);
  }

  @Override public int getLayoutRes() {
    return R.layout.layout_expand_lucky_item;
  }

  @Override public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    Intrinsics.checkNotNull(view);
    Intrinsics.checkNotNull(adapter);
    ExpandableViewHolder holder = new ExpandableViewHolder(view, adapter);
    return holder;
  }

  @Override public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
    // The holder must be the ExpandableViewHolder built by createViewHolder(view, adapter); any other holder type
    // fails this cast.
    ExpandableViewHolder holder = (ExpandableViewHolder) viewHolder;
    LayoutExpandLuckyItemBinding dataBinding;
    if (holder != null) {
      // The binding is cast to the heading's layout binding; a holder inflated from another layout
      // would fail here.
      dataBinding = (LayoutExpandLuckyItemBinding) holder.binding;
    } else {
      dataBinding = null;
    }

    // Throws at once if no binding was found, before the title is set.
    Intrinsics.checkNotNull(dataBinding);
    TextView titleView = dataBinding.textView;
    Intrinsics.checkNotNullExpressionValue(titleView, "dataBinding.tvCouponsTitle");
    titleView.setText(title);
  }

  @Override public boolean equals(Object o) {
    // A title item compares equal only to itself.
    return this == o;
  }
}
