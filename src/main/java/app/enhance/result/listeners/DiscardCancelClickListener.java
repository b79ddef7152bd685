/*
 * Handles the cancel button of the discard dialog on the enhance result page. It logs a cancel
 * click tagged with the enhance source. If the view model still reports loading, it also logs the
 * running enhancement as failed, with the time since enhanceStartTime. It then closes the dialog
 * and leaves the page open.
 */
package app.enhance.result.listeners;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceResultFragment;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsReporter;

public final class DiscardCancelClickListener implements View.OnClickListener {
    public final EnhanceResultFragment fragment;

    public DiscardCancelClickListener(EnhanceResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Map map = MapsKt.mapOf(new Pair("from", "enhance"));
        Intrinsics.checkNotNullParameter("disacrd_button_cancel", "key");
        Intrinsics.checkNotNullParameter(map, "params");
        AnalyticsReporter.INSTANCE.logEvent("disacrd_button_cancel", map, true, false, false, false);
        // A fail result is logged only while the enhancement is still in progress.
        if (EnhanceResultFragment.viewModelOf(this.fragment).isLoading()) {
            EnhanceResultFragment enhanceResultFragment = this.fragment;
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("result", "fail");
            // Milliseconds since enhanceStartTime, formatted by the fragment; for example, a start
            // 4200 ms ago passes 4200.
            String duration = enhanceResultFragment.formatUseTimeInterval(System.currentTimeMillis() - enhanceResultFragment.enhanceStartTime);
            pairs[1] = new Pair<>("fail_duration", duration);
            Map resultMap = MapsKt.mapOf(pairs);
            Intrinsics.checkNotNullParameter("temp_enhance_process_result", "key");
            Intrinsics.checkNotNullParameter(resultMap, "params");
            AnalyticsReporter.INSTANCE.logEvent("temp_enhance_process_result", resultMap, true, false, false, false);
        }
        // discardDialog may be null, and then the click only logs.
        Dialog dialog = this.fragment.discardDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
