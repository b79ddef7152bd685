/*
 * Handles a successful portrait scan that delivers the result bitmap, a scan time and a
 * no-portrait flag. It logs a success event to EffectAnalytics with a short-formatted total
 * elapsed time and a bucketed scan time, then to AnalyticsLogger with both numbers raw. It then
 * queues the detection job, with the flag and the result, on the fragment's lifecycle scope.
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

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanSuccessHandler extends Lambda<Unit> implements Function3<Bitmap, Long, Boolean, Unit> {

    public final InspirationPortraitFragment fragment;
    public final Bitmap bitmap;

    @Override
    public Unit invoke(Bitmap result, Long time, Boolean noPortrait) {
        // Both boxed arguments are unboxed before the null check on result, so a null time or flag
        // throws NullPointerException first.
        long seconds = time;
        boolean noPortraitDetected = noPortrait;
        Intrinsics.checkNotNullParameter(result, "result");
        Map params = MapsKt.mapOf(new Pair("result", "success"));
        StatsHelper stats = StatsHelper.INSTANCE;
        long now = System.currentTimeMillis();
        long startTime = this.fragment.getScanStartTime();
        // success_time is the wall-clock time since the fragment's scan start, formatted with
        // formatDurationShort rather than the bucket used for the scan time.
        String successTime = stats.formatDurationShort(now - startTime);
        Map withSuccessTime = MapsKt.plus(params, new Pair("success_time", successTime));
        StatsHelper scanStats = StatsHelper.INSTANCE;
        String scanTime = scanStats.formatSecondsBucket(seconds);
        EffectAnalytics.INSTANCE.logEvent("cut_template_scan_result", MapsKt.plus(withSuccessTime,
                new Pair("success_scan_time", scanTime)));
        AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
        ParamsBuilder builder = AppUtilsKt.transformer(AnalyticsLogger.INSTANCE, params);
        long elapsed = System.currentTimeMillis() - fragment.getScanStartTime();
        builder.putDouble("success_time", elapsed);
        // The scan time passed in reaches both events unchanged, bucketed in the first and raw
        // here, while success_time here is measured again from the clock.
        builder.putDouble("success_scan_time", seconds);
        logger.logEvent("cut_template_scan_result", builder);
        // All reporting is done before the no-portrait flag and the result are handed on.
        LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted((scope, continuation) -> {
            PortraitDetectionJobKt.portraitDetectionJob(this, noPortraitDetected, result);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public ScanSuccessHandler(InspirationPortraitFragment fragment, Bitmap bitmap) {
        // Arity 3 matches the three arguments of Function3.
        super(3);
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
