/*
 * Shared single-argument callback that unboxes its Boolean result and discards it, returning Unit.
 * A null or non-Boolean argument still throws during the unboxing.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        // Arity 1 is passed to Lambda to match Function1.
        super(1);
    }

    @Override
    public Object invoke(Object success) {
        ((Boolean) success).booleanValue();
        return Unit.INSTANCE;
    }
}
