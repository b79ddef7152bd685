/*
 * Touch-release callback for the preview's picture view that logs the analytics event
 * com_post_compare_click with the source post_preview_page.
 */
package photoeditor.post.preview.ui;

import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

import kotlin.Pair;

public final class PostCompareClickListener implements InspirationPictureView.TouchReleaseListener {
    @Override
    public void onTouchReleased() {
        app.analytics.AnalyticsLogger.logEvent("com_post_compare_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("from", "post_preview_page")));
    }
}
