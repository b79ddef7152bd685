package app.store;

/**
 * Receives the elapsed value that SessionState.onTick passes unchanged to each listener.
 */
public interface Ticker {
    void onTick(long elapsedMillis);
}
