package app.collage.template;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.HomeFeedBinding;
import app.template.TemplateDataManager;

import lib.tracking.AnalyticsLogger;

import r.z.c.j_2;

public final class TemplatesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final TemplatesFragment2 owner;

  public TemplatesRefreshListener(TemplatesFragment2 fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onRefresh() {
    SwipeRefreshLayout swipeRefreshLayout = ((HomeFeedBinding) this.owner.getBinding()).swipeRefreshLayout;
    j_2.b(swipeRefreshLayout, "mBinding.swipeRefreshLayout");
    // The spinner is cleared before reloading, and nothing below turns it back on.
    swipeRefreshLayout.setRefreshing(false);
    AnalyticsLogger.logEvent("homepage_template_refresh", AnalyticsLogger.paramsOf(new r.j_2("from", "manual")));
    TemplatesFragment2 fragment = this.owner;
    // Reloads for the current selectedTag, so a manual refresh keeps the chosen tag filter.
    fragment.updateTemplates(TemplateDataManager.instance.getTemplatesByTag(fragment.selectedTag));
  }
}
