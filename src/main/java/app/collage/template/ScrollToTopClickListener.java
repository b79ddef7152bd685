/*
 * Returns the home feed to its start when the floating button is tapped: it stops any fling, jumps
 * to position 0 and expands the app bar with animation. It then logs the click, with the seconds
 * since owner.lastLoadTime, and also a generic homepage click tagged "up_buttton".
 */
package app.collage.template;

import android.util.Log;
import android.view.View;

import app.analytics.AnalyticsLogger;
import app.analytics.EventStore;
import app.analytics.ParamsBuilder;
import app.databinding.HomeFeedBinding;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ScrollToTopClickListener implements View.OnClickListener {
  public final TemplateFeedFragment owner;

  public ScrollToTopClickListener(TemplateFeedFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((HomeFeedBinding) this.owner.getBinding()).recyclerView.stopScroll();
    ((HomeFeedBinding) this.owner.getBinding()).recyclerView.scrollToPosition(0);
    ((HomeFeedBinding) this.owner.getBinding()).appBar.setExpanded(true, true);
    // The bundle built here goes only to the guarded logEvent call below; the two later calls send
    // no time parameter.
    ParamsBuilder bundle = new ParamsBuilder();
    // Milliseconds divided by 1000.0 give seconds as a double. A button shown at 10,000 ms and
    // clicked at 13,500 ms gives 3.5.
    bundle.putDouble("time", ((double) (System.currentTimeMillis() - this.owner.lastLoadTime)) / 1000.0d);
    Intrinsics.checkNotNullParameter("homepage_up_button_click", "event");
    // This store path runs only when AnalyticsLogger.enabled is set, while the two logEvent calls
    // below always run.
    if (AnalyticsLogger.enabled) {
      if (AnalyticsLogger.debugMode) {
        Log.d("SparkleAnalytics", "logEvent: " + "homepage_up_button_click" + ", parameters: " + bundle);
      }
      AnalyticsLogger.logEvent("homepage_up_button_click", bundle);
    }
    AnalyticsLogger.logEvent("homepage_up_button_click");
    AnalyticsLogger.logEvent("homepage_click", MapsKt.mapOf(new Pair("from", "up_buttton")));
  }
}
