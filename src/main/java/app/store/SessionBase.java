package app.store;

/**
 * The running session: SessionState holds its listeners and fields.
 */
public abstract class SessionBase extends ComponentHolder {
    /**
     * Passes the elapsed time of a paused session to the tick listeners.
     */
    public abstract void onTick(long elapsed);

    /**
     * Writes the device profile of every registered record.
     */
    public abstract void commitRecords();
}
