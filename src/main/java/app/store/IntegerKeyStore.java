/*
 * Repository of behaviour records keyed by Integer, with no members of its own.
 */
package app.store;

public abstract class IntegerKeyStore extends BaseRepository<Integer, AdRecord> {
}
