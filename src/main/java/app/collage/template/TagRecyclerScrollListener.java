/*
 * Has the owning TemplatesBiggerFragment record the visible items each time the list's scrolling
 * comes to rest.
 */
package app.collage.template;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TagRecyclerScrollListener extends RecyclerView.OnScrollListener {

  public final TemplatesBiggerFragment owner;

  public TagRecyclerScrollListener(TemplatesBiggerFragment fragment) {
    this.owner = fragment;
  }

  @Override 
  public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    super.onScrollStateChanged(recyclerView, i);
    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so tracking runs once per settled scroll, not
    // during dragging or settling.
    if (i == 0) {
      owner.trackVisibleItems(recyclerView);
    }
  }
}
