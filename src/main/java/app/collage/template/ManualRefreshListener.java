/*
 * Handles pull-to-refresh on the search list: it hides the spinner and logs a template refresh
 * with source "manual". It then replaces the owner's templates with the ones TemplateDataManager
 * returns for the owner's current selectedTag. Unlike HomeRefreshListener, it makes no
 * refreshTemplates call.
 */
package app.collage.template;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.SearchListBinding;
import app.template.TemplateDataManager;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ManualRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final TemplatesFragment owner;

  public ManualRefreshListener(TemplatesFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onRefresh() {
    SwipeRefreshLayout swipeRefreshLayout = ((SearchListBinding) this.owner.getBinding()).swipeRefreshLayout;
    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "mBinding.swipeRefreshLayout");
    swipeRefreshLayout.setRefreshing(false);
    AnalyticsLogger.logEvent("homepage_template_refresh", MapsKt.mapOf(new Pair("from", "manual")));
    TemplatesFragment fragment = this.owner;
    // selectedTag is read when the refresh fires, so the list reloads whichever tag the user last
    // chose.
    fragment.setTemplates(TemplateDataManager.INSTANCE.getTemplatesByTag(fragment.selectedTag));
  }
}
