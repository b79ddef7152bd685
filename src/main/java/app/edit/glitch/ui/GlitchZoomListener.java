/*
 * Logs the temp_edit_zoom_operate analytics event on every zoom callback from the zoom view. The
 * event carries the detail fragment's feature name under the key feature, and nothing else is
 * changed.
 */
package app.edit.glitch.ui;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class GlitchZoomListener implements GLZoomImageView.OnZoomListener {
    public final GlitchDetailFragment fragment;

    public GlitchZoomListener(GlitchDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Logs the same event as ZoomOperateListener, but for GlitchDetailFragment. scale is ignored.
     */
    @Override
    public final void onZoom(float scale) {

        Pair<String, String> featurePair = new Pair<>("feature", fragment.getFeatureName());

        AnalyticsLogger.logEvent("temp_edit_zoom_operate", MapsKt.mapOf(featurePair));
    }
}
