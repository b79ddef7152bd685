package app.store;

/**
 * Marker interface with no methods; AdResponseHandler implements it.
 */
public interface SessionHook {
}
