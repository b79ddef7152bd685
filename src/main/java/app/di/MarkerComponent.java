/*
 * An empty interface: it declares no methods, fields or nested types.
 */
package app.di;

public interface MarkerComponent {}
