package app.photopick;

import com.flurry.android.FlurryAgent;

import r.Unit;
import r.z.b.Function2;
import r.z.c.Intrinsics;
import r.z.c.Lambda;

/**
 * Shared stateless handler that reports a failed album load to Flurry. The Boolean argument is
 * ignored.
 */
public final class AlbumLoadErrorAction extends Lambda implements Function2<Throwable, Boolean, Unit> {
    public static final AlbumLoadErrorAction instance = new AlbumLoadErrorAction();

    @Override // r.z.b.Function2
    public Unit invoke(Throwable error, Boolean bool) {
        bool.booleanValue();
        Intrinsics.c(error, "it");
        FlurryAgent.onError("Error", "Load albums failed", error);
        return Unit.INSTANCE;
    }

    public AlbumLoadErrorAction() {
        super(2);
    }
}
