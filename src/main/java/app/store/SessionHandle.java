package app.store;

/**
 * Sends app events; ServiceLocator.getSessionTracker returns it.
 */
public interface SessionHandle {
    void send(String type, Double value);
}
