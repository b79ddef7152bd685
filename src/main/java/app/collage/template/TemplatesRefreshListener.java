/*
 * Handles pull-to-refresh on the home feed: it hides the spinner, logs a manual template refresh,
 * and passes the templates for the owner's current selectedTag to updateTemplates. It matches
 * ManualRefreshListener except that it works on TemplateFeedFragment and its HomeFeedBinding.
 */
package app.collage.template;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.HomeFeedBinding;
import app.template.TemplateDataManager;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TemplatesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final TemplateFeedFragment owner;

  public TemplatesRefreshListener(TemplateFeedFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onRefresh() {
    SwipeRefreshLayout swipeRefreshLayout = ((HomeFeedBinding) this.owner.getBinding()).swipeRefreshLayout;
    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "mBinding.swipeRefreshLayout");
    swipeRefreshLayout.setRefreshing(false);
    AnalyticsLogger.logEvent("homepage_template_refresh", MapsKt.mapOf(new Pair("from", "manual")));
    TemplateFeedFragment fragment = this.owner;
    // No TemplateDataManager refresh is requested here, only a new lookup by the current tag.
    fragment.updateTemplates(TemplateDataManager.INSTANCE.getTemplatesByTag(fragment.selectedTag));
  }
}
