/*
 * Routes taps on home feature tiles to the matching screen: the camera for Camera, Filter and
 * BrataNix; photo picking for Beauty, Edit and Collage; and the enhance or post-edit screen for
 * Enhance and PicRate. The static ClickThrottle timestamp and the owner's needsRefresh flag
 * together gate repeated taps. Each tile with data then logs click events and the feed test group
 * read from Optimizer.
 */
package app.collage.template;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.collage.ClickThrottle;
import app.editor.menu.MenuType;
import app.optimizer.Optimizer;
import app.template.ui.TemplateFeatureDataItem;
import app.template.ui.TemplateFeatureItem;

import com.elmerio.photoeditor.camera.CameraActivity;
import com.elmerio.photoeditor.edit.ui.enhance.EnhanceActivity;
import com.elmerio.photoeditor.edit.ui.post.PostEditActivity;
import com.elmerio.photoeditor.ui.main.PhotoPickActivity;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;
import ad.logging.AdLogger;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TemplateItemClickListener implements eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener {

  public final TemplateFeedFragment owner;

  public TemplateItemClickListener(TemplateFeedFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public boolean onItemClick(View view, int i) {
    boolean throttled;
    // Clicks within 30 seconds of the last accepted one are throttled
    if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 30000) {
      throttled = true;
    } else {
      // Only an unthrottled click moves the timestamp, so a burst of taps does not keep pushing
      // the window forward. The field is reached through the class, so its window is shared with
      // any other code that uses ClickThrottle.
      ClickThrottle.lastClickTime = System.currentTimeMillis();
      throttled = false;
    }
    // A throttled tap is dropped only when needsRefresh is already true; with the flag false, a
    // tap inside the window still goes through. Example: a tap at 0 s sets the timestamp and the
    // flag, and a tap at 10 s is then throttled with the flag true, so it returns here.
    if (throttled && this.owner.getNeedsRefresh()) {
      return true;
    }
    // The flag is set before the item lookup, so even a tap on a position with no item or no data
    // item marks the owner as needing refresh.
    this.owner.setNeedsRefresh(true);
    TemplateFeatureItem featureItem = this.owner.getFeatureAdapter().getItem(i);
    // A null item or null data item skips both the launch and all logging, yet the tap is still
    // reported as handled.
    if (featureItem != null) {
      TemplateFeatureDataItem templateFeatureDataItem = featureItem.dataItem;
      if (templateFeatureDataItem != null) {
        // A type with no case here falls to default: nothing is launched, but the events after the
        // switch are still logged.
        switch (templateFeatureDataItem.type) {
          // Camera, Filter and BrataNix all open the camera and log "home_camera_click"; only
          // the source string differs.
          case Camera:
            AdLogger.INSTANCE.logEvent("home_camera_click");
            Context context = this.owner.getContext();
            // checkNotNull throws when the fragment has no context, as happens once it is
            // detached. The other cases throw in the same way through checkNotNull or
            // requireActivity.
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            CameraActivity.Companion.launch(context, "home camera", true);
            break;
          case Filter:
            AdLogger.INSTANCE.logEvent("home_camera_click");
            Context context2 = this.owner.getContext();
            Intrinsics.checkNotNull(context2);
            Intrinsics.checkNotNullExpressionValue(context2, "context!!");
            CameraActivity.Companion.launch(context2, "key_home_filter", true);
            break;
          case BrataNix:
            AdLogger.INSTANCE.logEvent("home_camera_click");
            Context context3 = this.owner.getContext();
            Intrinsics.checkNotNull(context3);
            Intrinsics.checkNotNullExpressionValue(context3, "context!!");
            CameraActivity.Companion.launch(context3, "key_home_live_sticker", true);
            break;
          case Beauty:
            // Beauty opens the same photo picking flow as Edit but adds MenuType.MENU_BEAUTY as a
            // final argument.
            AdLogger.INSTANCE.logEvent("home_edit_click");
            androidx.fragment.app.FragmentActivity lifecycleActivity = this.owner.getActivity();
            Intrinsics.checkNotNull(lifecycleActivity);
            Intrinsics.checkNotNullExpressionValue(lifecycleActivity, "activity!!");
            PhotoPickActivity.Companion.launch(lifecycleActivity, "edit", "home edit", MenuType.MENU_BEAUTY);
            break;
          // Enhance, PicRate and Collage log no AdLogger event before launching, unlike the camera
          // and edit cases.
          case Enhance:
            androidx.fragment.app.FragmentActivity requireActivity = this.owner.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            EnhanceActivity.Companion.launch(requireActivity, "home");
            break;
          case Edit:
            AdLogger.INSTANCE.logEvent("home_edit_click");
            androidx.fragment.app.FragmentActivity lifecycleActivity2 = this.owner.getActivity();
            Intrinsics.checkNotNull(lifecycleActivity2);
            Intrinsics.checkNotNullExpressionValue(lifecycleActivity2, "activity!!");
            PhotoPickActivity.Companion.launch(lifecycleActivity2, "edit", "home edit");
            break;
          case PicRate:
            androidx.fragment.app.FragmentActivity lifecycleActivity3 = this.owner.getActivity();
            Intrinsics.checkNotNull(lifecycleActivity3);
            Intrinsics.checkNotNullExpressionValue(lifecycleActivity3, "activity!!");
            PostEditActivity.Companion.start(lifecycleActivity3, "picrate");
            break;
          case Collage:
            androidx.fragment.app.FragmentActivity lifecycleActivity4 = this.owner.getActivity();
            Intrinsics.checkNotNull(lifecycleActivity4);
            Intrinsics.checkNotNullExpressionValue(lifecycleActivity4, "activity!!");
            PhotoPickActivity.Companion.launch(lifecycleActivity4, "collage", "home collage");
            break;
          default:
            break;
        }
        // These calls run after the switch for every non-null data item, whichever case matched.
        // type.key supplies both the "from" and "feature" values.
        AdLogger.INSTANCE.logEvent("homepage_click");
        AnalyticsLogger.logEvent("homepage_click", MapsKt.mapOf(new Pair("from", templateFeatureDataItem.type.key)));
        AnalyticsLogger.logEvent("homepage_icon_click", MapsKt.mapOf(new Pair("feature", templateFeatureDataItem.type.key)));
        // Optimizer returns a double, with 1.0 as the fallback, and the int cast truncates it, so
        // 2.7 would be logged as group "2".
        int feedTestGroup = (int) Optimizer.INSTANCE.getDouble("theme-7rfi38p93", "all_template_feed_test", 1.0d);
        Log.d("OptimizerResId", "getTemplateFeedTest: " + feedTestGroup);
        String valueOf = String.valueOf(feedTestGroup);
        AnalyticsLogger.logEvent("all_template_feed_test", MapsKt.mapOf(new Pair("group", valueOf)));
      }
    }
    return true;
  }
}
