/*
 * Logs one analytics event each time the compare picture view reports a touch release, tagging the
 * source as the community page.
 */
package app.community.detail;

import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CompareClickListener implements InspirationPictureView.TouchReleaseListener {

    @Override
    public void onTouchReleased() {
        AnalyticsLogger.logEvent("com_post_compare_click", MapsKt.mapOf(new Pair("from", "com_page")));
    }
}
