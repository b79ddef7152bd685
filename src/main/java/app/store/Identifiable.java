/*
 * Marker interface that declares no methods.
 */
package app.store;

public interface Identifiable {
}
