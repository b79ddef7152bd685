/*
 * Tells the owning TemplateFeedFragment to handle its visible items each time the feed's scrolling
 * settles.
 */
package app.collage.template;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatesScrollListener extends RecyclerView.OnScrollListener {

  public final TemplateFeedFragment owner;

  public TemplatesScrollListener(TemplateFeedFragment fragment) {
    this.owner = fragment;
  }

  @Override 
  public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    super.onScrollStateChanged(recyclerView, i);
    // i == 0 is SCROLL_STATE_IDLE, so this runs once per stop rather than on every scroll frame.
    if (i == 0) {
      this.owner.notifyVisibleItems(recyclerView);
    }
  }
}
