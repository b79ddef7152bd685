/*
 * Handles a failed portrait scan, given a reason string. It reports the result twice: first to
 * EffectAnalytics as a string map with result, a bucketed fail_time and the reason, then to
 * AnalyticsLogger with result and the raw elapsed milliseconds as fail_time. Elapsed time in both
 * is measured from the fragment's scan start time. Afterwards it queues the fragment's result job,
 * with the reason, on the lifecycle scope.
 */
package app.editor.portrait;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;

import app.analytics.AnalyticsLogger;
import app.bitmap.EffectAnalytics;
import app.analytics.ParamsBuilder;
import app.bitmap.AppUtilsKt;
import app.bitmap.StatsHelper;

import java.util.Map;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanFailHandler extends Lambda<Unit> implements Function1<String, Unit> {

    public final InspirationPortraitFragment fragment;
    public final Bitmap bitmap;

    @Override
    public Unit invoke(String reason) {
        Intrinsics.checkNotNullParameter(reason, "it");
        // The base map holds only result=fail; MapsKt.plus builds new maps, so params stays
        // unchanged and the second event does not carry the reason.
        Map params = MapsKt.mapOf(new Pair("result", "fail"));
        StatsHelper stats = StatsHelper.INSTANCE;
        long now = System.currentTimeMillis();
        long startTime = this.fragment.getScanStartTime();
        // Example: a scan started at 10,000 ms with now at 13,500 ms gives 3,500 ms, which
        // formatSecondsBucket turns into the fail_time label.
        long elapsedMillis = now - startTime;
        String failTime = stats.formatSecondsBucket(elapsedMillis);
        Map eventParams = MapsKt.plus(params, new Pair("fail_time", failTime));
        eventParams = MapsKt.plus(eventParams, new Pair("reason", reason));
        EffectAnalytics.INSTANCE.logEvent("cut_template_scan_result", eventParams);
        AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
        ParamsBuilder builder = AppUtilsKt.transformer(AnalyticsLogger.INSTANCE, params);
        // The clock is read again, so this value can be a few milliseconds later than the one
        // bucketed above.
        long elapsed = System.currentTimeMillis() - fragment.getScanStartTime();
        builder.putDouble("fail_time", elapsed);
        logger.logEvent("cut_template_scan_result", builder);
        // All reporting is done before the reason is handed to the result job, once the page is started.
        LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted((scope, continuation) -> {
            PortraitDetectionResultJobKt.portraitDetectionResultJob(this, reason);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public ScanFailHandler(InspirationPortraitFragment fragment, Bitmap bitmap) {
        super(1);
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
