/*
 * Observes the enhancement's ScanResult stream and moves the result fragment through its states.
 * Idle is ignored. Scanning shows the enhancing UI and starts the scan animation. Success stops
 * processing, shows the returned bitmap and the result, resets the scan, and logs a success with
 * the elapsed time. Failure logs a fail with the elapsed time and resets the scan, then either
 * shows a no-network error dialog and keeps the page, or shows a server toast and exits. Every
 * outcome uses one event key, told apart by the result parameter and by success_duration or
 * fail_duration.
 */
package app.enhance.result.listeners;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceResultFragment;

import app.download.DownloadTracker;

import app.bitmap.ToastHelper;

import java.util.Map;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsReporter;

public final class ProcessResultObserver implements Observer<ScanResult> {
    public final EnhanceResultFragment fragment;

    public ProcessResultObserver(EnhanceResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ScanResult scanResult) {
        // Types are compared by equality against singleton instances; a type that matches none of
        // the four falls through without effect.
        ScanResult.ScanType scanType = scanResult.getScanType();
        if (!Intrinsics.areEqual(scanType, ScanResult.ScanType.Idle.INSTANCE)) {
            if (Intrinsics.areEqual(scanType, ScanResult.ScanType.Scanning.INSTANCE)) {
                EnhanceResultFragment.showEnhancingState(this.fragment);
                this.fragment.startScanAnimation();
            } else if (Intrinsics.areEqual(scanType, ScanResult.ScanType.Success.INSTANCE)) {
                // Processing is stopped first. The UI is then updated in order: bitmap, result
                // view, scan reset.
                EnhanceResultFragment.viewModelOf(this.fragment).stopProcessing();
                Bitmap bitmap = scanResult.getBitmap();
                // A success without a bitmap still shows the result view, just without calling
                // showBitmap.
                if (bitmap != null) {
                    this.fragment.showBitmap(bitmap);
                }
                this.fragment.showResult();
                EnhanceResultFragment.resetScan(this.fragment);
                EnhanceResultFragment enhanceResultFragment = this.fragment;
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("result", "success");
                // Time from enhanceStartTime to now, for example 3500 ms, before formatting.
                String duration = enhanceResultFragment.formatUseTimeInterval(System.currentTimeMillis() - enhanceResultFragment.enhanceStartTime);
                pairs[1] = new Pair<>("success_duration", duration);
                Map map = MapsKt.mapOf(pairs);
                Intrinsics.checkNotNullParameter("temp_enhance_process_result", "key");
                Intrinsics.checkNotNullParameter(map, "params");
                AnalyticsReporter.INSTANCE.logEvent("temp_enhance_process_result", map, true, false, false, false);
            } else if (Intrinsics.areEqual(scanType, ScanResult.ScanType.Failure.INSTANCE)) {
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("result", "fail");
                String duration = this.fragment.formatUseTimeInterval(System.currentTimeMillis() - this.fragment.enhanceStartTime);
                pairs[1] = new Pair<>("fail_duration", duration);
                Map map = MapsKt.mapOf(pairs);
                Intrinsics.checkNotNullParameter("temp_enhance_process_result", "key");
                Intrinsics.checkNotNullParameter(map, "params");
                AnalyticsReporter.INSTANCE.logEvent("temp_enhance_process_result", map, true, false, false, false);
                // The reset comes before the network branch, so both failure outcomes leave the
                // scan cleared.
                EnhanceResultFragment.resetScan(this.fragment);
                // With no network, an error dialog is shown and the method returns, keeping the
                // user on this page instead of exiting.
                if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
                    EnhanceResultFragment enhanceResultFragment2 = this.fragment;
                    String string = enhanceResultFragment2.getString(R.string.unlock_toast_text_failed_no_net);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unloc…toast_text_failed_no_net)");
                    enhanceResultFragment2.showErrorDialog(string);
                    return;
                }
                // With network present, the failure gets the server tip toast and the page is then
                // left.
                ToastHelper.INSTANCE.showToast(R.string.enhance_result_server_msg_tips);
                EnhanceResultFragment.exit(this.fragment);
            }
        }
    }
}
