/*
 * A Kotlin lambda of one Boolean that forwards the flag to a wrapped callback and returns Unit
 * itself.
 */
package app.inspiration;

import com.elmerio.photoeditor.inspiration.InspirationPictureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InspirationFlagCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Function1<Boolean, Unit> callback;

    public InspirationFlagCallback(final Function1<Boolean, Unit> callback) {
        // The 1 passed to super is the arity, matching the single Boolean argument of invoke.
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(final Boolean flag) {
        this.callback.invoke(flag);
        return Unit.INSTANCE;
    }
}
