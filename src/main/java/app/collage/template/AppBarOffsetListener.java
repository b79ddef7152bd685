/*
 * Shows or hides the home feed's floating button as the app bar collapses. It compares how far the
 * bar has scrolled with its total scroll range minus the tags container's height. When the button
 * goes from gone to visible, it logs a show event and stamps owner.lastLoadTime.
 * ScrollToTopClickListener later reads that stamp to time the click.
 */
package app.collage.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import app.databinding.HomeFeedBinding;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final TemplateFeedFragment owner;

  public AppBarOffsetListener(TemplateFeedFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // AppBarLayout reports offsets of zero or below while collapsing, so the absolute value is the
    // distance already collapsed.
    int scrolled = Math.abs(verticalOffset);
    ViewGroup viewGroup = ((HomeFeedBinding) this.owner.getBinding()).tagsContainer;
    Intrinsics.checkNotNullExpressionValue(viewGroup, "mBinding.tagsContainer");
    int height = viewGroup.getHeight();
    Intrinsics.checkNotNullExpressionValue(appBarLayout, "appbar");
    // The button shows only once the bar is within the tags container's height of fully collapsed.
    // With a range of 600 and tags 120 tall, it stays hidden below 480 px.
    if (scrolled < appBarLayout.getTotalScrollRange() - height) {
      ImageView floatingButton = ((HomeFeedBinding) this.owner.getBinding()).btnFloating;
      Intrinsics.checkNotNullExpressionValue(floatingButton, "mBinding.btnFloating");
      floatingButton.setVisibility(View.GONE);
      return;
    }
    ImageView floatingButton = ((HomeFeedBinding) this.owner.getBinding()).btnFloating;
    Intrinsics.checkNotNullExpressionValue(floatingButton, "mBinding.btnFloating");
    // The GONE check fires the show event and timestamp only on the transition. Later offset
    // callbacks while the button is already visible do not log again or reset the time.
    if (floatingButton.getVisibility() == View.GONE) {
      AnalyticsLogger.logEvent("homepage_up_button_show");
      this.owner.lastLoadTime = System.currentTimeMillis();
    }
    ((HomeFeedBinding) this.owner.getBinding()).btnFloating.setVisibility(View.VISIBLE);
  }
}
