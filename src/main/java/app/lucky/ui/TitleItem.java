package app.lucky.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleTextBinding3;
import app.editor.adapter.ExpandableViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.Intrinsics;

/**
 * Section header that shows a title string in the expandable list.
 */
public final class TitleItem extends m.a.b.m.a {

  public final String title;

  public TitleItem(String title) {
    Intrinsics.c(title, "title");
    this.title = title;
    f = true;
  }

  @Override public int a() {
    return R.layout.layout_expand_lucky_item;
  }

  @Override public RecyclerView.c0 a(View view, m.a.b.b adapter) {
    Intrinsics.a(view);
    Intrinsics.a(adapter);
    ExpandableViewHolder holder = new ExpandableViewHolder(view, adapter);
    return holder;
  }

  @Override public void a(m.a.b.b adapter, RecyclerView.c0 viewHolder, int position, List list) {
    // The holder must be the ExpandableViewHolder built by a(View, adapter); any other holder type
    // fails this cast.
    ExpandableViewHolder holder = (ExpandableViewHolder) viewHolder;
    SingleTextBinding3 dataBinding;
    if (holder != null) {
      dataBinding = (SingleTextBinding3) holder.dataBinding;
    } else {
      dataBinding = null;
    }

    Intrinsics.a(dataBinding);
    TextView titleView = dataBinding.tvCouponsTitle;
    Intrinsics.b(titleView, "dataBinding.tvCouponsTitle");
    titleView.setText(title);
  }

  @Override public boolean equals(Object o) {
    // Always false, so no title item compares equal to another, or even to itself.
    return false;
  }
}
