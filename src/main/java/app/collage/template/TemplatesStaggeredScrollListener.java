package app.collage.template;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatesStaggeredScrollListener extends RecyclerView.OnScrollListener {
  public final TemplateFeedFragment owner;
  public final StaggeredGridLayoutManager layoutManager;

  public TemplatesStaggeredScrollListener(TemplateFeedFragment fragment, StaggeredGridLayoutManager staggeredGridLayoutManager) {
    this.owner = fragment;
    this.layoutManager = staggeredGridLayoutManager;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    super.onScrollStateChanged(recyclerView, i);
    // 0 is SCROLL_STATE_IDLE. Visible tags and one "homepage_tag_slide" event are reported per
    // scroll that comes to rest, and only then is layoutManager.invalidateSpanAssignments() called.
    if (i == 0) {
      this.owner.reportVisibleTags(recyclerView);
      AnalyticsLogger.logEvent("homepage_tag_slide");
      this.layoutManager.invalidateSpanAssignments();
    }
  }
}
