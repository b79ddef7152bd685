/*
 * Handles confirming discard on the enhance result page. It logs the click with the enhance
 * source, reports the enhancement as failed with the elapsed time, and then closes the page
 * through finishPage.
 */
package app.enhance.result.listeners;

import android.view.View;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceResultFragment;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsReporter;

public final class DiscardClickListener implements View.OnClickListener {
    public final EnhanceResultFragment fragment;

    public DiscardClickListener(EnhanceResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Map map = MapsKt.mapOf(new Pair("from", "enhance"));
        Intrinsics.checkNotNullParameter("disacrd_button_click", "key");
        Intrinsics.checkNotNullParameter(map, "params");
        AnalyticsReporter.INSTANCE.logEvent("disacrd_button_click", map, true, false, false, false);
        // The fail result is logged without checking isLoading, so every discard records one fail
        // entry.
        EnhanceResultFragment enhanceResultFragment = this.fragment;
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("result", "fail");
        String duration = enhanceResultFragment.formatUseTimeInterval(System.currentTimeMillis() - enhanceResultFragment.enhanceStartTime);
        pairs[1] = new Pair<>("fail_duration", duration);
        Map resultMap = MapsKt.mapOf(pairs);
        Intrinsics.checkNotNullParameter("temp_enhance_process_result", "key");
        Intrinsics.checkNotNullParameter(resultMap, "params");
        AnalyticsReporter.INSTANCE.logEvent("temp_enhance_process_result", resultMap, true, false, false, false);
        // Runs last, so both events are sent before the page closes.
        this.fragment.finishPage();
    }
}
