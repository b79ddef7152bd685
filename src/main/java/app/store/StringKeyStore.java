/*
 * Repository of screen keys keyed by String, with no members of its own.
 */
package app.store;

public abstract class StringKeyStore extends BaseRepository<String, ScreenKey> {
}
