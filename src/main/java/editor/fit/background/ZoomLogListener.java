/*
 * Logs an analytics event each time the GL zoom view's scale changes, tagged with the fragment's
 * feature name. The new scale value itself is not sent.
 */
package editor.fit.background;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ZoomLogListener implements GLZoomImageView.OnZoomChangedListener {
   public final FitEditorFragment fragment;

   public ZoomLogListener(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onZoomChanged(float scale) {
      String feature = fragment.getFeatureName();
      AnalyticsLogger.logEvent("temp_edit_zoom_operate", MapsKt.mapOf(new Pair<String, String>("feature", feature)));
   }
}
