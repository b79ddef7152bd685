/*
 * Logs the ptu_post_show analytics event for one picture, tagged with the picture's source type
 * and whether showing it succeeded.
 */
package app.inspiration;

import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo;

import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowAnalyticsLogger extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final InspirationPictureInfo info;

    public ShowAnalyticsLogger(final InspirationPictureInfo info) {
        super(1);
        this.info = info;
    }

    @Override
    public Unit invoke(final Boolean it) {
        // The flag is unboxed for the conditional, so it must not be null; true logs success and
        // false logs fail.
        AnalyticsLogger.logEvent("ptu_post_show", MapsKt.mapOf(new Pair("type", this.info.getFrom()), new Pair("result", it ? "success" : "fail")));
        return Unit.INSTANCE;
    }
}
