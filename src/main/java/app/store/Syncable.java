/*
 * Marker interface that declares no methods; EntryMerger implements it.
 */
package app.store;

public interface Syncable {
}
