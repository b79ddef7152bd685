/*
 * Marker interface that declares no members.
 */
package app.store;

public interface BehaviourMarker {
}
