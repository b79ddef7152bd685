package app.collage.template;

import android.view.View;

import app.analytics.AnalyticsConfig;
import app.analytics.EventStore;
import app.analytics.ParamsBuilder;
import app.databinding.HomeFeedBinding;

import lib.support.StringBuilderFactory;
import lib.tracking.AnalyticsLogger;

import r.z.c.j_2;

public final class ScrollToTopClickListener implements View.OnClickListener {
  public final TemplatesFragment2 owner;

  public ScrollToTopClickListener(TemplatesFragment2 fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((HomeFeedBinding) this.owner.getBinding()).tabList.stopScroll();
    ((HomeFeedBinding) this.owner.getBinding()).tabList.scrollToPosition(0);
    ((HomeFeedBinding) this.owner.getBinding()).appBar.setExpanded(true, true);
    ParamsBuilder bundle = new ParamsBuilder();
    // Seconds since the up button last appeared; 2500 ms gives 2.5.
    bundle.putDouble("time", ((double) (System.currentTimeMillis() - this.owner.lastLoadTime)) / 1000.0d);
    j_2.d("homepage_up_button_click", "event");
    // This store path runs only when AnalyticsConfig.enabled is set, while the two logEvent calls
    // below always run.
    if (AnalyticsConfig.enabled) {
      if (AnalyticsConfig.debugMode) {
        StringBuilderFactory.logJoined("logEvent: ", "homepage_up_button_click", ", parameters: ", bundle, "SparkleAnalytics");
      }
      StringBuilderFactory.logToStore("homepage_up_button_click", bundle, EventStore.getInstance());
    }
    AnalyticsLogger.logEvent$default("homepage_up_button_click", null, 2);
    AnalyticsLogger.logEvent("homepage_click", AnalyticsLogger.paramsOf(new r.j_2("from", "up_buttton")));
  }
}
