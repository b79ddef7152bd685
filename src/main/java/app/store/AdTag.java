package app.store;

/**
 * Marker interface with no methods.
 */
public interface AdTag {
}
