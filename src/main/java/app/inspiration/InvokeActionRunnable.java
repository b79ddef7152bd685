/*
 * Adapts a Kotlin no-argument action to Runnable, so it can be posted or executed as a plain task.
 */
package app.inspiration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeActionRunnable implements Runnable {
    public final Function0<Unit> action;

    public InvokeActionRunnable(final Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Runs the action, then throws NullPointerException if it returned null instead of Unit.
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
