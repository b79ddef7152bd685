/*
 * Handles pull-to-refresh on the templates list: it hides the spinner, asks TemplateDataManager to
 * refresh its templates, then has the owner fragment reload its items.
 */
package app.collage.template;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.InspirationListBinding;
import app.template.TemplateDataManager;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final TemplatesBiggerFragment owner;

  public HomeRefreshListener(TemplatesBiggerFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onRefresh() {
    SwipeRefreshLayout swipeRefreshLayout = ((InspirationListBinding) owner.getBinding()).swipeRefreshLayout;
    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "mBinding.swipeRefreshLayout");
    // The indicator is turned off before any data work starts, so it is not kept up while the
    // refresh and reload run.
    swipeRefreshLayout.setRefreshing(false);
    TemplateDataManager.INSTANCE.refreshTemplates();
    owner.loadItems();
  }
}
