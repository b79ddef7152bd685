package app.collage.template;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class TagStaggeredScrollListener extends RecyclerView.OnScrollListener {
  public final TemplatesFragment owner;
  public final StaggeredGridLayoutManager layoutManager;

  public TagStaggeredScrollListener(TemplatesFragment fragment, StaggeredGridLayoutManager staggeredGridLayoutManager) {
    this.owner = fragment;
    this.layoutManager = staggeredGridLayoutManager;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    super.onScrollStateChanged(recyclerView, i);
    // 0 is SCROLL_STATE_IDLE. Tag exposure and one "homepage_tag_slide" event are recorded per
    // scroll that comes to rest, and only then is layoutManager.invalidateSpanAssignments() called.
    if (i == 0) {
      this.owner.trackTagExposure(recyclerView);
      AnalyticsLogger.logEvent("homepage_tag_slide");
      this.layoutManager.invalidateSpanAssignments();
    }
  }
}
