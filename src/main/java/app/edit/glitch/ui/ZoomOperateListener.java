/*
 * Logs the temp_edit_zoom_operate analytics event, with the host fragment's feature name under the
 * key feature, on each zoom; the scale value is not used.
 */
package app.edit.glitch.ui;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ZoomOperateListener implements GLZoomImageView.OnZoomListener {
    public final GlitchDetailFragment host;

    public ZoomOperateListener(GlitchDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onZoom(float scale) {
        Pair<String, String> featurePair = new Pair<>("feature", host.getFeatureName());
        AnalyticsLogger.logEvent("temp_edit_zoom_operate", MapsKt.mapOf(featurePair));
    }
}
