/*
 * Abstract component with a settable delay in long units and a reset.
 */
package app.store;

public abstract class Scheduler extends ComponentHolder {
    public abstract void setDelay(long delay);

    public abstract void reset();
}
