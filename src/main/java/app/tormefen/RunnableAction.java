/*
 * Adapts a Kotlin no-argument function to Runnable, invoking it on each run and discarding its
 * result.
 */
package app.tormefen;

public final class RunnableAction implements Runnable {
    public final kotlin.jvm.functions.Function0 action;

    public RunnableAction(kotlin.jvm.functions.Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
