/*
 * Reports the visible templates to the owning TemplatesFragment whenever the list stops scrolling.
 */
package app.collage.template;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TagsScrollListener extends RecyclerView.OnScrollListener {

  public final TemplatesFragment owner;

  public TagsScrollListener(TemplatesFragment fragment) {
    this.owner = fragment;
  }

  @Override 
  public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    super.onScrollStateChanged(recyclerView, i);
    // Only SCROLL_STATE_IDLE (0) triggers the report; the dragging and settling states are
    // skipped.
    if (i == 0) {
      this.owner.trackVisibleTemplates(recyclerView);
    }
  }
}
