/*
 * Marker interface with no members, so it declares nothing to implement.
 */
package app.di;

public interface EmptyComponent {
}
