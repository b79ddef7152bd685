package app.tormefen;

/**
 * Wraps a function as a Runnable; the function's return value is discarded.
 */
public final class RunnableAction implements Runnable {
    public final r.z.b.a action;

    public RunnableAction(r.z.b.a function0) {
        this.action = function0;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
