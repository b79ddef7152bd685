/*
 * A click handler for one achievement item: when the adapter has a listener, it logs
 * ptu_my_post_click and opens the detail screen for that item's picture info, started from the
 * listener's activity.
 */
package app.inspiration.adapter;

import android.view.View;

import com.elmerio.photoeditor.inspiration.AchievementActivity;
import com.elmerio.photoeditor.inspiration.AchievementDetailActivity;
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementItemClickListener implements View.OnClickListener {
    public final InspirationAdapter adapter;
    public final InspirationPictureInfo pictureInfo;

    public AchievementItemClickListener(final InspirationAdapter adapter, final InspirationPictureInfo pictureInfo) {
        this.adapter = adapter;
        this.pictureInfo = pictureInfo;
    }

    @Override
    public final void onClick(final View it) {
        final AchievementListener listener = this.adapter.listener;

        // With no listener set on the adapter, the click does nothing and no event is logged.
        if (listener != null) {
            final AchievementListener achievementListener = listener;
            final InspirationPictureInfo info = this.pictureInfo;
            Intrinsics.checkNotNullParameter(info, "pictureInfo");
            // Mask 2 leaves the event parameters at their default
            AnalyticsLogger.logEvent("ptu_my_post_click");
            // The listener must be an AchievementActivity.ClickListener, or this cast throws
            // ClassCastException.
            AchievementDetailActivity.Launcher.launch(((AchievementActivity.ClickListener) achievementListener).activity, info);
        }
    }
}
