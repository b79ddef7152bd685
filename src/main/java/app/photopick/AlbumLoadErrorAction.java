/*
 * Callback for a failed album load that reports the throwable to Flurry as a "Load albums failed"
 * error. The Boolean argument is unboxed, so it must not be null, but its value is unused. The
 * static instances hold no state.
 */
package app.photopick;

import com.flurry.android.FlurryAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlbumLoadErrorAction extends Lambda<Unit> implements Function2<Throwable, Boolean, Unit> {
    public static final AlbumLoadErrorAction instance = new AlbumLoadErrorAction();

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Throwable error, Boolean bool) {
        bool.booleanValue();
        Intrinsics.checkNotNullParameter(error, "it");
        FlurryAgent.onError("Error", "Load albums failed", error);
        return Unit.INSTANCE;
    }

    public static final AlbumLoadErrorAction INSTANCE = new AlbumLoadErrorAction();

    public AlbumLoadErrorAction() {
        super(2);
    }
}
